package modbus;

import modbus.resources.ABundleLocator;

/**
 * The orders of bits, bytes and words that a point's value may arrive in; each data type offers
 * the ones that suit it through ENodeModuleModbusDataType.getSupportDataSwap(). toString gives the
 * localised label.
 */
public enum ENodeModuleModbusDataSwap {
    NO_INVERT,
    INVERT,
    NO_SWAP_BIT,
    SWAP_BIT,
    NO_SWAP_BYTE,
    SWAP_BYTE,
    NO_SWAP_WORD,
    SWAP_WORD,
    SWAP_WORD_AND_BYTE,
    SWAP_BYTE_FOR_WORD,
    NOT_SUPPORT_DATA_SWAP;

    @Override
    public String toString() {
        return ABundleLocator.getResourceBundle().getString("DataSwap." + name());
    }
}
