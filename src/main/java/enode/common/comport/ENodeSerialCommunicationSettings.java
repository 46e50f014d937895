package enode.common.comport;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The advanced timing of a serial port. Times are in milliseconds and are written to the
 * configuration files as 16-bit values, the retry counts as 8-bit values, so the panel keeps them
 * within 0..65535 and 0..255.
 *
 * Defaults: no delay before or after transmitting, a message timeout of 1000 ms and a character
 * timeout of 100 ms, each retried 3 times.
 */
public class ENodeSerialCommunicationSettings {

    public final static String PROP_PRETRANSMISSIONDELAY = "preTransmissionDelay";
    public final static String PROP_POSTTRANSMISSIONDELAY = "postTransmissionDelay";
    public final static String PROP_MESSAGETIMEOUT = "messageTimeout";
    public final static String PROP_MESSAGERETRIES = "messageRetries";
    public final static String PROP_CHARACTERTIMEOUT = "characterTimeout";
    public final static String PROP_CHARACTERRETRIES = "characterRetries";

    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private int preTransmissionDelay = 0;
    private int postTransmissionDelay = 0;
    private int messageTimeout = 1000;
    private int messageRetries = 3;
    private int characterTimeout = 100;
    private int characterRetries = 3;

    /**
     * @return the time waited after the line is taken and before the first character is sent
     */
    public int getPreTransmissionDelay() {
        return preTransmissionDelay;
    }

    public void setPreTransmissionDelay(int preTransmissionDelay) {
        int oldPreTransmissionDelay = this.preTransmissionDelay;
        this.preTransmissionDelay = preTransmissionDelay;
        propertyChangeSupport.firePropertyChange(PROP_PRETRANSMISSIONDELAY, oldPreTransmissionDelay, preTransmissionDelay);
    }

    /**
     * @return the time the line is held after the last character is sent
     */
    public int getPostTransmissionDelay() {
        return postTransmissionDelay;
    }

    public void setPostTransmissionDelay(int postTransmissionDelay) {
        int oldPostTransmissionDelay = this.postTransmissionDelay;
        this.postTransmissionDelay = postTransmissionDelay;
        propertyChangeSupport.firePropertyChange(PROP_POSTTRANSMISSIONDELAY, oldPostTransmissionDelay, postTransmissionDelay);
    }

    /**
     * @return the time a whole answer may take to arrive
     */
    public int getMessageTimeout() {
        return messageTimeout;
    }

    public void setMessageTimeout(int messageTimeout) {
        int oldMessageTimeout = this.messageTimeout;
        this.messageTimeout = messageTimeout;
        propertyChangeSupport.firePropertyChange(PROP_MESSAGETIMEOUT, oldMessageTimeout, messageTimeout);
    }

    /**
     * @return how often a message is sent again after its timeout
     */
    public int getMessageRetries() {
        return messageRetries;
    }

    public void setMessageRetries(int messageRetries) {
        int oldMessageRetries = this.messageRetries;
        this.messageRetries = messageRetries;
        propertyChangeSupport.firePropertyChange(PROP_MESSAGERETRIES, oldMessageRetries, messageRetries);
    }

    /**
     * @return the longest gap allowed between two characters of one message
     */
    public int getCharacterTimeout() {
        return characterTimeout;
    }

    public void setCharacterTimeout(int characterTimeout) {
        int oldCharacterTimeout = this.characterTimeout;
        this.characterTimeout = characterTimeout;
        propertyChangeSupport.firePropertyChange(PROP_CHARACTERTIMEOUT, oldCharacterTimeout, characterTimeout);
    }

    /**
     * @return how often a character timeout is tolerated before the message is given up
     */
    public int getCharacterRetries() {
        return characterRetries;
    }

    public void setCharacterRetries(int characterRetries) {
        int oldCharacterRetries = this.characterRetries;
        this.characterRetries = characterRetries;
        propertyChangeSupport.firePropertyChange(PROP_CHARACTERRETRIES, oldCharacterRetries, characterRetries);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Writes each setting as an attribute of the element, named as its PROP_ constant.
     *
     * @return the element
     */
    public Element saveToXMLElement(Document document, Element element) {
        element.setAttribute(PROP_PRETRANSMISSIONDELAY, String.valueOf(preTransmissionDelay));
        element.setAttribute(PROP_POSTTRANSMISSIONDELAY, String.valueOf(postTransmissionDelay));
        element.setAttribute(PROP_MESSAGETIMEOUT, String.valueOf(messageTimeout));
        element.setAttribute(PROP_MESSAGERETRIES, String.valueOf(messageRetries));
        element.setAttribute(PROP_CHARACTERTIMEOUT, String.valueOf(characterTimeout));
        element.setAttribute(PROP_CHARACTERRETRIES, String.valueOf(characterRetries));
        return element;
    }

    /**
     * Reads back the attributes that saveToXMLElement wrote. Files older than these settings have
     * no element, and then null is passed; a missing element or attribute keeps its current value.
     */
    public void loadFromXMLElement(Element element) {
        if (element == null) {
            return;
        }
        if (element.hasAttribute(PROP_PRETRANSMISSIONDELAY)) {
            setPreTransmissionDelay(Integer.parseInt(element.getAttribute(PROP_PRETRANSMISSIONDELAY)));
        }
        if (element.hasAttribute(PROP_POSTTRANSMISSIONDELAY)) {
            setPostTransmissionDelay(Integer.parseInt(element.getAttribute(PROP_POSTTRANSMISSIONDELAY)));
        }
        if (element.hasAttribute(PROP_MESSAGETIMEOUT)) {
            setMessageTimeout(Integer.parseInt(element.getAttribute(PROP_MESSAGETIMEOUT)));
        }
        if (element.hasAttribute(PROP_MESSAGERETRIES)) {
            setMessageRetries(Integer.parseInt(element.getAttribute(PROP_MESSAGERETRIES)));
        }
        if (element.hasAttribute(PROP_CHARACTERTIMEOUT)) {
            setCharacterTimeout(Integer.parseInt(element.getAttribute(PROP_CHARACTERTIMEOUT)));
        }
        if (element.hasAttribute(PROP_CHARACTERRETRIES)) {
            setCharacterRetries(Integer.parseInt(element.getAttribute(PROP_CHARACTERRETRIES)));
        }
    }
}
