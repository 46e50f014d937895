/*
 * Reads and writes parts of the project file's DOM: it walks an element's child elements, adds and
 * reads text elements, and turns lists of integers or enum constants into comma-separated text and
 * back. getChildByTagName and getTextElement build on getElementChildren. Each save method and its
 * load partner share join and split, so a list saved by one reads back through the other, and an
 * empty list is saved as no text and loads back as an empty list.
 */
package enode.common.generic;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Small helpers for the project file.
 */
public class XMLHelper {

    /**
     * A saved value must hold no comma to read back as one value; integer text and enum constant
     * names never do.
     */
    private static final String SEPARATOR = ",";

    /**
     * @return the child elements, in document order
     */
    public static ArrayList<Element> getElementChildren(Element element) {
        ArrayList<Element> children = new ArrayList<>();
        NodeList nodes = element.getChildNodes();
        for (int index = 0; index < nodes.getLength(); index++) {
            // getChildNodes also returns text, comment and other nodes, such as the whitespace
            // between tags, so only element nodes are kept.
            if (nodes.item(index).getNodeType() == Node.ELEMENT_NODE) {
                children.add((Element) nodes.item(index));
            }
        }
        return children;
    }

    /**
     * @return the first child element with the tag, or null when there is none
     */
    public static Element getChildByTagName(Element element, String tagName) {
        // Only direct children are searched, not deeper descendants as
        // Element.getElementsByTagName would.
        for (Element child : getElementChildren(element)) {
            if (child.getTagName().equals(tagName)) {
                return child;
            }
        }
        return null;
    }

    public static void addTextElement(Document document, Element parent, String tagName, String text) {
        // appendChild returns the new element, so its text is set on it in place.
        parent.appendChild(document.createElement(tagName)).setTextContent(text);
    }

    /**
     * @throws IllegalArgumentException when the parent has no such child
     */
    public static String getTextElement(Element parent, String tagName) {
        Element child = getChildByTagName(parent, tagName);
        if (child == null) {
            throw new IllegalArgumentException("Missing element " + tagName);
        }
        return child.getTextContent();
    }

    public static String getSaveStringInts(ArrayList<Integer> values) {
        return join(values);
    }

    public static ArrayList<Integer> loadSaveStringInts(String text) {
        ArrayList<Integer> values = new ArrayList<>();
        // Integer.valueOf throws NumberFormatException on a piece that is not a number; for
        // example, "1,,2" splits into "1", "" and "2", and the empty piece throws.
        for (String value : split(text)) {
            values.add(Integer.valueOf(value));
        }
        return values;
    }

    /**
     * Enums are saved by name().
     */
    public static String getSaveStringEnums(ArrayList<? extends Enum> values) {
        ArrayList<String> names = new ArrayList<>();
        for (Enum value : values) {
            names.add(value.name());
        }
        return join(names);
    }

    public static <E extends Enum<E>> ArrayList<E> loadSaveStringEnums(String text, Class<E> enumClass) {
        ArrayList<E> values = new ArrayList<>();
        for (String name : split(text)) {
            // Enum.valueOf throws IllegalArgumentException for a name that is not a constant of
            // enumClass.
            values.add(Enum.valueOf(enumClass, name));
        }
        return values;
    }

    private static String join(ArrayList<?> values) {
        StringBuilder text = new StringBuilder();
        for (Object value : values) {
            // The separator goes before every value but the first, so the values 3 and 7 give
            // "3,7".
            if (text.length() > 0) {
                text.append(SEPARATOR);
            }
            text.append(value);
        }
        return text.toString();
    }

    private static String[] split(String text) {
        // Empty text is handled first because String.split would return one empty piece for it,
        // which would then fail to load; split also drops trailing empty pieces, so "3,7," gives 3
        // and 7.
        return text.isEmpty() ? new String[0] : text.split(SEPARATOR);
    }
}
