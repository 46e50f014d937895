/*
 * Gives each analog output status static variation an integer code from 1 to 4 in declaration
 * order and a display label looked up in the dnp3/resources/BundleDNP3 bundle. valueOfString
 * reverses toString by matching the same four bundle keys, so a key renamed in one method must be
 * renamed in the other.
 */
package dnp3;

import java.util.ResourceBundle;

public enum ENodeModuleDNP3StaticVariationAOutput
{
  ANALOGOUTPUTSTATUS_32BIT_WITHFLAG,
  ANALOGOUTPUTSTATUS_16BIT_WITHFLAG,
  ANALOGOUTPUTSTATUS_SINGLEPRECFLOAT_WITHFLAG,
  ANALOGOUTPUTSTATUS_DOUBLEPRECFLOAT_WITHFLAG;
  
  public int getBinaryMap()
  {
    switch( this )
    {
      case ANALOGOUTPUTSTATUS_32BIT_WITHFLAG: return 1;
      case ANALOGOUTPUTSTATUS_16BIT_WITHFLAG: return 2;
      case ANALOGOUTPUTSTATUS_SINGLEPRECFLOAT_WITHFLAG: return 3;
      case ANALOGOUTPUTSTATUS_DOUBLEPRECFLOAT_WITHFLAG: return 4;
    }

    throw new RuntimeException( "Binary map must be defined " + this );      
  }
  
  /**
   * Returns the first constant whose label equals text. Text that matches no label, such as the
   * raw name ANALOGOUTPUTSTATUS_16BIT_WITHFLAG, goes to valueOf, which accepts only exact constant
   * names and otherwise throws IllegalArgumentException.
   */
  static public ENodeModuleDNP3StaticVariationAOutput valueOfString( 
                                            String text )
  {
    ResourceBundle bundle = 
      ResourceBundle.getBundle("dnp3/resources/BundleDNP3");  
    
    if( text.equals( 
      bundle.getString( "ANALOGOUTPUTSTATUS 32BIT WITHFLAG" ) ) )
    {
      return ANALOGOUTPUTSTATUS_32BIT_WITHFLAG;
    }

    if( text.equals( 
      bundle.getString( "ANALOGOUTPUTSTATUS 16BIT WITHFLAG" ) ) )
    {
      return ANALOGOUTPUTSTATUS_16BIT_WITHFLAG;
    }    
    
    if( text.equals( 
      bundle.getString( "ANALOGOUTPUTSTATUS SINGLEPRECFLOAT WITHFLAG" ) ) )
    {
      return ANALOGOUTPUTSTATUS_SINGLEPRECFLOAT_WITHFLAG;
    }
    
    if( text.equals( 
      bundle.getString( "ANALOGOUTPUTSTATUS DOUBLEPRECFLOAT WITHFLAG" ) ) )
    {
      return ANALOGOUTPUTSTATUS_DOUBLEPRECFLOAT_WITHFLAG;
    }
    
    return valueOf( text );
    
  }
  
  @Override
  public String toString()
  {
    ResourceBundle bundle = 
      ResourceBundle.getBundle("dnp3/resources/BundleDNP3");
    
    switch ( this )
    {
      case ANALOGOUTPUTSTATUS_32BIT_WITHFLAG:
        
        return bundle.getString( "ANALOGOUTPUTSTATUS 32BIT WITHFLAG" );
      
      case ANALOGOUTPUTSTATUS_16BIT_WITHFLAG:
          
        return bundle.getString( "ANALOGOUTPUTSTATUS 16BIT WITHFLAG" );
        
      case ANALOGOUTPUTSTATUS_SINGLEPRECFLOAT_WITHFLAG:
          
        return bundle.getString( "ANALOGOUTPUTSTATUS SINGLEPRECFLOAT WITHFLAG" );
        
      case ANALOGOUTPUTSTATUS_DOUBLEPRECFLOAT_WITHFLAG:
          
        return bundle.getString( "ANALOGOUTPUTSTATUS DOUBLEPRECFLOAT WITHFLAG" );
        
      // Unreachable for the four current constants; a constant added without a case shows its name
      // instead of a label.
      default:
        
        return name();
    }

  }
  
}
