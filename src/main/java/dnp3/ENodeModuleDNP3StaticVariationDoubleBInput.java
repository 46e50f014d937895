/*
 * Pairs the two double-bit binary input static variations with codes 1 and 2 and with display
 * labels from the dnp3/resources/BundleDNP3 bundle. toString and valueOfString use the same keys,
 * so a label produced by one is read back by the other.
 */
package dnp3;

import java.util.ResourceBundle;

public enum ENodeModuleDNP3StaticVariationDoubleBInput
{
  DOUBLEBIT_BINARY_INPUT_PACKED_FORMAT,
  DOUBLEBIT_BINARY_INPUT_WITH_FLAGS;
  
  public int getBinaryMap()
  {
    switch( this )
    {
      case DOUBLEBIT_BINARY_INPUT_PACKED_FORMAT: return 1;
      case DOUBLEBIT_BINARY_INPUT_WITH_FLAGS: return 2;
    }

    throw new RuntimeException( "Binary map must be defined " + this );      
  }
  
  /**
   * The bundle is fetched on each call. When neither label matches, Enum.valueOf handles the exact
   * constant name and throws IllegalArgumentException for any other text.
   */
  static public ENodeModuleDNP3StaticVariationDoubleBInput valueOfString( 
                                            String text )
  {
    ResourceBundle bundle = 
      ResourceBundle.getBundle("dnp3/resources/BundleDNP3");  
    
    if( text.equals( 
      bundle.getString( "DOUBLEBIT BINARY INPUT PACKED FORMAT" ) ) )
    {
      return DOUBLEBIT_BINARY_INPUT_PACKED_FORMAT;
    }
      
    if( text.equals( 
      bundle.getString( "DOUBLEBIT BINARY INPUT WITH FLAGS" ) ) )
    {
      return DOUBLEBIT_BINARY_INPUT_WITH_FLAGS;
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
      case DOUBLEBIT_BINARY_INPUT_PACKED_FORMAT:
        
        return bundle.getString( "DOUBLEBIT BINARY INPUT PACKED FORMAT" );
      
      case DOUBLEBIT_BINARY_INPUT_WITH_FLAGS:
          
        return bundle.getString( "DOUBLEBIT BINARY INPUT WITH FLAGS" );
        
      default:
        
        return name();
    }
    
  }
  
}
