/*
 * Lists the eight frozen analog input static variations and gives each the integer code 1 to 8 by
 * declaration order. Unlike the other variation enums here, it has no bundle lookup, so toString
 * and valueOf both use the plain constant name.
 */
package dnp3;

public enum ENodeModuleDNP3StaticVariationFrozenAInput
{
  FROZEN_ANALOGINPUT_32BIT_WITHFLAG,
  FROZEN_ANALOGINPUT_16BIT_WITHFLAG,  
  FROZEN_ANALOGINPUT_32BIT_WITHTIMEOFFREEZE,
  FROZEN_ANALOGINPUT_16BIT_WITHTIMEOFFREEZE,  
  FROZEN_ANALOGINPUT_32BIT_WITHOUTFLAG,  
  FROZEN_ANALOGINPUT_16BIT_WITHOUTFLAG,    
  FROZEN_ANALOGINPUT_SINGLEPRECFLOAT_WITHFLAG,  
  FROZEN_ANALOGINPUT_DOUBLEPRECFLOAT_WITHFLAG;

  public int getBinaryMap()
  {
    switch( this )
    {
      case FROZEN_ANALOGINPUT_32BIT_WITHFLAG: return 1;
      case FROZEN_ANALOGINPUT_16BIT_WITHFLAG: return 2;      
      case FROZEN_ANALOGINPUT_32BIT_WITHTIMEOFFREEZE: return 3;
      case FROZEN_ANALOGINPUT_16BIT_WITHTIMEOFFREEZE: return 4;      
      case FROZEN_ANALOGINPUT_32BIT_WITHOUTFLAG: return 5;      
      case FROZEN_ANALOGINPUT_16BIT_WITHOUTFLAG: return 6;      
      case FROZEN_ANALOGINPUT_SINGLEPRECFLOAT_WITHFLAG: return 7;      
      case FROZEN_ANALOGINPUT_DOUBLEPRECFLOAT_WITHFLAG: return 8;      
    }

    // Thrown only for a constant that has no case in the switch.
    throw new RuntimeException( "Binary map must be defined " + this );      
  }  
  
}
