/*
 * Maps each analog input static variation to an integer code and to a display label read from the
 * dnp3/resources/BundleDNP3 bundle. toString turns a constant into its label and valueOfString
 * turns a label back into the constant. The two round-trip only while both methods use the same
 * bundle keys. getBinaryMap gives the codes 1 to 6 in declaration order.
 */
package dnp3;

import java.util.ResourceBundle;

public enum ENodeModuleDNP3StaticVariationAInput
{
  ANALOGINPUT_32BIT_WITHFLAG,
  ANALOGINPUT_16BIT_WITHFLAG,
  ANALOGINPUT_32BIT_WITHOUTFLAG,
  ANALOGINPUT_16BIT_WITHOUTFLAG,
  ANALOGINPUT_SINGLEPREC_FLOATWITHFLAG,
  ANALOGINPUT_DOUBLEPREC_FLOATWITHFLAG;
  
  /**
   * The throw after the switch is reached only by a constant with no case here, so any new
   * constant must be given a code.
   */
  public int getBinaryMap()
  {
    switch( this )
    {
      case ANALOGINPUT_32BIT_WITHFLAG: return 1;
      case ANALOGINPUT_16BIT_WITHFLAG: return 2;
      
      case ANALOGINPUT_32BIT_WITHOUTFLAG: return 3;
      case ANALOGINPUT_16BIT_WITHOUTFLAG: return 4;       
      
      case ANALOGINPUT_SINGLEPREC_FLOATWITHFLAG: return 5;
      case ANALOGINPUT_DOUBLEPREC_FLOATWITHFLAG: return 6;
    }

    throw new RuntimeException( "Binary map must be defined " + this );      
  }
  
  /**
   * Compares text with each bundle label in turn and returns the first match. If none matches, it
   * falls back to Enum.valueOf, which accepts only the exact constant name, such as
   * ANALOGINPUT_16BIT_WITHFLAG, and throws IllegalArgumentException otherwise. A null text throws
   * NullPointerException at the first equals, and a key absent from the bundle throws
   * MissingResourceException.
   */
  static public ENodeModuleDNP3StaticVariationAInput valueOfString( 
                                            String text )
  {
    ResourceBundle bundle = 
      ResourceBundle.getBundle("dnp3/resources/BundleDNP3");  
    
    if( text.equals( 
      bundle.getString( "ANALOGINPUT 32BIT WITHFLAG" ) ) )
    {
      return ANALOGINPUT_32BIT_WITHFLAG;
    }

    if( text.equals( 
      bundle.getString( "ANALOGINPUT 16BIT WITHFLAG" ) ) )
    {
      return ANALOGINPUT_16BIT_WITHFLAG;
    }    
    
    if( text.equals( 
      bundle.getString( "ANALOGINPUT 32BIT WITHOUTFLAG" ) ) )
    {
      return ANALOGINPUT_32BIT_WITHOUTFLAG;
    }
    
    if( text.equals( 
      bundle.getString( "ANALOGINPUT 16BIT WITHOUTFLAG" ) ) )
    {
      return ANALOGINPUT_16BIT_WITHOUTFLAG;
    }
    
    if( text.equals( 
      bundle.getString( "ANALOGINPUT SINGLEPREC FLOATWITHFLAG" ) ) )
    {
      return ANALOGINPUT_SINGLEPREC_FLOATWITHFLAG;
    }
    
    if( text.equals( 
      bundle.getString( "ANALOGINPUT DOUBLEPREC FLOATWITHFLAG" ) ) )
    {
      return ANALOGINPUT_DOUBLEPREC_FLOATWITHFLAG;
    }
    
    return valueOf( text );
  }
  
  /**
   * Returns the bundle label rather than the constant name, so text produced here must be parsed
   * with valueOfString, not valueOf.
   */
  @Override
  public String toString()
  {
    ResourceBundle bundle = 
      ResourceBundle.getBundle("dnp3/resources/BundleDNP3");
    
    switch ( this )
    {
      case ANALOGINPUT_32BIT_WITHFLAG:
        
        return bundle.getString( "ANALOGINPUT 32BIT WITHFLAG" );
      
      case ANALOGINPUT_16BIT_WITHFLAG:
          
        return bundle.getString( "ANALOGINPUT 16BIT WITHFLAG" );
      
      case ANALOGINPUT_32BIT_WITHOUTFLAG:
        
        return bundle.getString( "ANALOGINPUT 32BIT WITHOUTFLAG" );
      
      case ANALOGINPUT_16BIT_WITHOUTFLAG:
          
        return bundle.getString( "ANALOGINPUT 16BIT WITHOUTFLAG" );
        
      case ANALOGINPUT_SINGLEPREC_FLOATWITHFLAG:
          
        return bundle.getString( "ANALOGINPUT SINGLEPREC FLOATWITHFLAG" );
        
      case ANALOGINPUT_DOUBLEPREC_FLOATWITHFLAG:
          
        return bundle.getString( "ANALOGINPUT DOUBLEPREC FLOATWITHFLAG" );
        
      default:
        
        return name();
    }

  }  
  
}
