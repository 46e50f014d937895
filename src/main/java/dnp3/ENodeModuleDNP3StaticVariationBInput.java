/*
 * Gives the two binary input static variations the codes 1 and 2 and display labels from the
 * dnp3/resources/BundleDNP3 bundle, with valueOfString turning those labels back into constants.
 */
package dnp3;

import java.util.ResourceBundle;

public enum ENodeModuleDNP3StaticVariationBInput
{
  BINARY_INPUT_PACKED_FORMAT,
  BINARY_INPUT_WITH_FLAGS;

  public int getBinaryMap()
  {
    switch( this )
    {
      case BINARY_INPUT_PACKED_FORMAT: return 1;
      case BINARY_INPUT_WITH_FLAGS: return 2;
    }

    // Reached only if a constant lacks a case above.
    throw new RuntimeException( "Binary map must be defined " + this );      
  }
  
  /**
   * Label matches are tried before valueOf, so text is accepted either as a bundle label or as the
   * exact constant name; any other text throws IllegalArgumentException.
   */
  static public ENodeModuleDNP3StaticVariationBInput valueOfString( 
                                            String text )
  {
    ResourceBundle bundle = 
      ResourceBundle.getBundle("dnp3/resources/BundleDNP3");  
        
    if( text.equals( 
      bundle.getString( "BINARY INPUT PACKED FORMAT" ) ) )
    {
      return BINARY_INPUT_PACKED_FORMAT;
    }
      
    if( text.equals( 
      bundle.getString( "BINARY INPUT WITH FLAGS" ) ) )
    {
      return BINARY_INPUT_WITH_FLAGS;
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
      case BINARY_INPUT_PACKED_FORMAT:
        
        return bundle.getString( "BINARY INPUT PACKED FORMAT" );
      
      case BINARY_INPUT_WITH_FLAGS:
          
        return bundle.getString( "BINARY INPUT WITH FLAGS" );
        
      default:
        
        return name();
    }

  }
  
}
