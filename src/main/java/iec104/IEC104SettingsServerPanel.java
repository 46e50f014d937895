/*
 * Builds a Swing form for editing the server settings held in an IEC104SettingsServer object: six
 * spinners and one checkbox, each with a caption label and a description label. The constructor
 * stores the settings object, builds the components and their bindings, then reads each spinner's
 * lower and upper bound from the resource bundle. It passes those bounds, a default and a fourth
 * numeric argument to ENodeHelper for the spinner model, and the bounds again for a key listener.
 * Each control is tied to one property of the settings object by a READ_WRITE Beans Binding, so
 * the form and that object share state in both directions once the binding group is bound. All
 * label text comes from the same bundle, and a GroupLayout places the controls in rows of caption,
 * control and description.
 */
package iec104;

import velviTia.resources.ABundleLocator;

import enode.common.generic.ENodeHelper;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

/**
 * Holds no setting values of its own beyond the components, the binding group and a reference to
 * the settings object. Edits made in the form go straight into that object through the bindings
 * rather than into state kept here.
 */
public class IEC104SettingsServerPanel extends javax.swing.JPanel {

    /**
     * Set by an instance field initializer, which runs before the constructor body, so
     * initComponents and the bound lookups in the constructor can already use it.
     */
    private final ResourceBundle bundle_101_104 = ABundleLocator.getResourceBundle();

    /**
     * Callers pass the object whose properties the form edits; the panel keeps that reference
     * rather than a copy, so the caller sees every edit.
     */
    public IEC104SettingsServerPanel(IEC104SettingsServer settingsServer) {
        
        // Must come before initComponents, since each binding created there reads this field as
        // its source object; swapping the two lines would hand null to every binding as its
        // source.
        this.settingsServer = settingsServer;
        // Builds every component and binds the group, so the bounds and defaults set below are
        // applied to spinners whose bindings already exist.
        initComponents();
	
	// Each bound is a bundle string parsed with Integer.valueOf. A missing key makes getString
	// throw MissingResourceException, and a non-numeric value throws NumberFormatException; either
	// one aborts construction. For example, an entry of "65535" yields 65535, while "65,535"
	// fails.
	int jSpinnerMaxAPDUSizeMaxValue = Integer.valueOf(bundle_101_104.getString("IEC104SettingsServerPanel.jSpinnerMaxAPDUSize.maxValue"));   
        int jSpinnerMaxAPDUSizeMinValue = Integer.valueOf(bundle_101_104.getString("IEC104SettingsServerPanel.jSpinnerMaxAPDUSize.minValue")); 
        int jSpinnerEventBufferSizeMaxValue = Integer.valueOf(bundle_101_104.getString("IEC104SettingsServerPanel.jSpinnerEventBufferSize.maxValue"));
        int jSpinnerEventBufferSizeMinValue = Integer.valueOf(bundle_101_104.getString("IEC104SettingsServerPanel.jSpinnerEventBufferSize.minValue"));
	
	int jSpinnerASDUAddressMaxValue = Integer.valueOf(bundle_101_104.getString("IEC104SettingsServerPanel.jSpinnerASDUAddress.maxValue"));   
        int jSpinnerASDUAddressMinValue = Integer.valueOf(bundle_101_104.getString("IEC104SettingsServerPanel.jSpinnerASDUAddress.minValue")); 
        int jSpinnerTCPPortMaxValue = Integer.valueOf(bundle_101_104.getString("IEC104SettingsServerPanel.jSpinnerTCPPort.maxValue"));
        int jSpinnerTCPPortMinValue = Integer.valueOf(bundle_101_104.getString("IEC104SettingsServerPanel.jSpinnerTCPPort.minValue"));
	int jSpinnerCommandTimeoutMaxValue = Integer.valueOf(bundle_101_104.getString("IEC104SettingsServerPanel.jSpinnerCommandTimeout.maxValue"));
        int jSpinnerCommandTimeoutMinValue = Integer.valueOf(bundle_101_104.getString("IEC104SettingsServerPanel.jSpinnerCommandTimeout.minValue"));
	
	int jSpinnerLimitationConnectionsMaxValue = Integer.valueOf(bundle_101_104.getString("IEC104SettingsServerPanel.jSpinnerLimitationConnections.maxValue"));
        int jSpinnerLimitationConnectionsMinValue = Integer.valueOf(bundle_101_104.getString("IEC104SettingsServerPanel.jSpinnerLimitationConnections.minValue")); 
       
        // Every spinner gets its bundle bounds, a fourth argument and a default through
        // ENodeHelper's chained calls ending in reinstall. The min and max pairs passed here are
        // the same ones given to the key listeners below, so both apply one range per spinner.
        ENodeHelper.setSpinnerModelValues(jSpinnerLimitationConnections, jSpinnerLimitationConnectionsMinValue, jSpinnerLimitationConnectionsMaxValue, 1, true, true).setDefaultValue(2).reinstall();
        ENodeHelper.setSpinnerModelValues(jSpinnerMaxAPDUSize, jSpinnerMaxAPDUSizeMinValue, jSpinnerMaxAPDUSizeMaxValue, 1, true, true).setDefaultValue(253).reinstall();
        // Only the event buffer and command timeout pass 1000 as the fourth argument, and their
        // defaults of 20000 and 3000 are whole multiples of it; the other four spinners pass 1.
        ENodeHelper.setSpinnerModelValues(jSpinnerEventBufferSize, jSpinnerEventBufferSizeMinValue, jSpinnerEventBufferSizeMaxValue, 1000, true,true).setDefaultValue(20000).reinstall();
	ENodeHelper.setSpinnerModelValues(jSpinnerASDUAddress, jSpinnerASDUAddressMinValue, jSpinnerASDUAddressMaxValue, 1, true, true).setDefaultValue(1).reinstall();
	ENodeHelper.setSpinnerModelValues(jSpinnerTCPPort, jSpinnerTCPPortMinValue, jSpinnerTCPPortMaxValue , 1, true,true).setDefaultValue(2404).reinstall();
	ENodeHelper.setSpinnerModelValues(jSpinnerCommandTimeout, jSpinnerCommandTimeoutMinValue, jSpinnerCommandTimeoutMaxValue, 1000, true,true).setDefaultValue(3000).reinstall();
		// All six listener registrations share one try block. If one call throws IOException, the
		// calls after it are skipped and those spinners get no listener, but the panel is still
		// built and returned.
		try {
            ENodeHelper.JSpinnerKeyListener(jSpinnerLimitationConnections,jSpinnerLimitationConnectionsMinValue, jSpinnerLimitationConnectionsMaxValue);
            ENodeHelper.JSpinnerKeyListener(jSpinnerMaxAPDUSize, jSpinnerMaxAPDUSizeMinValue, jSpinnerMaxAPDUSizeMaxValue);
            ENodeHelper.JSpinnerKeyListener(jSpinnerEventBufferSize,jSpinnerEventBufferSizeMinValue, jSpinnerEventBufferSizeMaxValue);
	    ENodeHelper.JSpinnerKeyListener(jSpinnerASDUAddress, jSpinnerASDUAddressMinValue, jSpinnerASDUAddressMaxValue);
            ENodeHelper.JSpinnerKeyListener(jSpinnerTCPPort, jSpinnerTCPPortMinValue, jSpinnerTCPPortMaxValue);
	    ENodeHelper.JSpinnerKeyListener(jSpinnerCommandTimeout,jSpinnerCommandTimeoutMinValue, jSpinnerCommandTimeoutMaxValue);
        } catch (IOException ex) {
            // Logs with a null message, so the record carries only the exception and its stack
            // trace, at SEVERE level.
            Logger.getLogger(IEC104SettingsServerPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Created first because every binding below is added to it, and nothing is synchronized
        // until bind() at the end of this method.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        jLabelEventBufferSize = new javax.swing.JLabel();
        jSpinnerEventBufferSize = new javax.swing.JSpinner();
        jLabelEventBufferSizeDescription = new javax.swing.JLabel();
        jLabelMaxAPDUSize = new javax.swing.JLabel();
        jSpinnerMaxAPDUSize = new javax.swing.JSpinner();
        jLabelMaxAPDUSizeDescription = new javax.swing.JLabel();
        jLabelLimitationConnections = new javax.swing.JLabel();
        jSpinnerLimitationConnections = new javax.swing.JSpinner();
        jLabelLimitationConnectionsDescription = new javax.swing.JLabel();
        jLabelASDUAddress = new javax.swing.JLabel();
        jSpinnerASDUAddress = new javax.swing.JSpinner();
        jLabelASDUAddressDescription = new javax.swing.JLabel();
        jLabelTCPPort = new javax.swing.JLabel();
        jSpinnerTCPPort = new javax.swing.JSpinner();
        jLabelTCPPortDescription = new javax.swing.JLabel();
        jLabelCommandTimeout = new javax.swing.JLabel();
        jSpinnerCommandTimeout = new javax.swing.JSpinner();
        jLabelCommandTimeoutDescription = new javax.swing.JLabel();
	jLabelCmdResponseACTTerm  = new javax.swing.JLabel();
	jCheckBoxCmdResponseACTTerm = new javax.swing.JCheckBox();
	jLabelCmdResponseACTTermDescription = new javax.swing.JLabel();

	jLabelEventBufferSize.setText(bundle_101_104.getString("IEC104SettingsServerPanel.jLabelEventBufferSize.text"));

	jLabelEventBufferSizeDescription.setText(bundle_101_104.getString("IEC104SettingsServerPanel.jLabelEventBufferSizeDescription.text"));

        // READ_WRITE keeps the spinner's value and the settings object's eventBufferSize property
        // in step in both directions. The same local binding variable is reused for all seven
        // bindings, which stay reachable through the group.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, settingsServer, org.jdesktop.beansbinding.ELProperty.create("${eventBufferSize}"), jSpinnerEventBufferSize, org.jdesktop.beansbinding.BeanProperty.create("value"));
        bindingGroup.addBinding(binding);

        jLabelMaxAPDUSize.setText(bundle_101_104.getString("IEC104SettingsServerPanel.jLabelMaxAPDUSize.text"));

        jLabelMaxAPDUSizeDescription.setText(bundle_101_104.getString("IEC104SettingsServerPanel.jLabelMaxAPDUSizeDescription.text"));

        // Bound to maxAPDUSize; this spinner's default of 253 and its bundle bounds are set later
        // in the constructor, after this binding already exists.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, settingsServer, org.jdesktop.beansbinding.ELProperty.create("${maxAPDUSize}"), jSpinnerMaxAPDUSize, org.jdesktop.beansbinding.BeanProperty.create("value"));
        bindingGroup.addBinding(binding);

        jLabelLimitationConnections.setText(bundle_101_104.getString("IEC104SettingsServerPanel.jLabelLimitationConnections.text"));

        jLabelLimitationConnectionsDescription.setText(bundle_101_104.getString("IEC104SettingsServerPanel.jLabelLimitationConnectionsDescription.text"));

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, settingsServer, org.jdesktop.beansbinding.ELProperty.create("${limitationConnections}"), jSpinnerLimitationConnections, org.jdesktop.beansbinding.BeanProperty.create("value"));
        bindingGroup.addBinding(binding);

	 // This caption key is the literal text "COMMON ADDRESS:" rather than an
	 // IEC104SettingsServerPanel.* key, so the bundle must define that exact key or getString
	 // throws MissingResourceException.
	 jLabelASDUAddress.setText(bundle_101_104.getString("COMMON ADDRESS:"));

        jLabelASDUAddressDescription.setText(bundle_101_104.getString("IEC104SettingsServerPanel.jLabelASDUAddressDescription.text"));

        // The property names in the EL expressions, not the component names, decide which getter
        // and setter are used on the settings object. Here the address spinner edits
        // serverCommonAddress, and the port spinner below edits serverIPPort.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, settingsServer, org.jdesktop.beansbinding.ELProperty.create("${serverCommonAddress}"), jSpinnerASDUAddress, org.jdesktop.beansbinding.BeanProperty.create("value"));
        bindingGroup.addBinding(binding);

	// Like the address caption, this key is the literal "IP PORT:" and must exist in the bundle
	// under exactly that text.
	jLabelTCPPort.setText(bundle_101_104.getString("IP PORT:"));

        jLabelTCPPortDescription.setText(bundle_101_104.getString("IEC104SettingsServerPanel.jLabelTCPPortDescription.text"));

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, settingsServer, org.jdesktop.beansbinding.ELProperty.create("${serverIPPort}"), jSpinnerTCPPort, org.jdesktop.beansbinding.BeanProperty.create("value"));
        bindingGroup.addBinding(binding);

	jLabelCommandTimeout.setText(bundle_101_104.getString("IEC104SettingsServerPanel.jLabelCommandTimeout.text"));

        jLabelCommandTimeoutDescription.setText(bundle_101_104.getString("IEC104SettingsServerPanel.jLabelCommandTimeoutDescription.text"));

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, settingsServer, org.jdesktop.beansbinding.ELProperty.create("${commandTimeout}"), jSpinnerCommandTimeout, org.jdesktop.beansbinding.BeanProperty.create("value"));
        bindingGroup.addBinding(binding);
		
	 jLabelCmdResponseACTTerm.setText(bundle_101_104.getString("IEC104SettingsServerPanel.jLabelCmdResponseACTTerm.text"));

        jCheckBoxCmdResponseACTTerm.setText(bundle_101_104.getString("IEC104SettingsServerPanel.jCheckBoxCmdResponseACTTerm.text"));

	jLabelCmdResponseACTTermDescription.setText(bundle_101_104.getString("IEC104SettingsServerPanel.jLabelCmdResponseACTTermDescription.text"));


        // Unlike the spinners, the checkbox is bound through its selected property, so
        // commandResponseActtermUsed is read and written as the box's checked state. It gets no
        // bounds, default or key listener in the constructor.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, settingsServer, org.jdesktop.beansbinding.ELProperty.create("${commandResponseActtermUsed}"),  jCheckBoxCmdResponseACTTerm, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        
        // The panel itself is the layout host, and each component joins it through the group calls
        // below rather than through add().
        GroupLayout layout = new GroupLayout(this);

        this.setLayout(layout);

        // Horizontally there are three columns: captions, a 22 pixel gap, the controls, an 18
        // pixel gap, then the descriptions. The caption and control columns are non-resizable
        // parallel groups. The captions and the first two spinners may stretch up to
        // Short.MAX_VALUE within them, those two spinners prefer 80 pixels, and the trailing
        // container gap takes any extra width.
        layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	.addGroup(layout.createSequentialGroup()
                .addContainerGap()
		.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabelLimitationConnections, 
			GroupLayout.DEFAULT_SIZE, 
			GroupLayout.DEFAULT_SIZE, 
			Short.MAX_VALUE)
                    .addComponent(jLabelEventBufferSize, 
		      	GroupLayout.DEFAULT_SIZE,
		      	GroupLayout.DEFAULT_SIZE, 
		      	Short.MAX_VALUE)
                    .addComponent(jLabelMaxAPDUSize, 
		    GroupLayout.DEFAULT_SIZE,
		    GroupLayout.DEFAULT_SIZE,
		    Short.MAX_VALUE)
                    .addComponent(jLabelTCPPort, 
		    GroupLayout.DEFAULT_SIZE,
		    GroupLayout.DEFAULT_SIZE, 
		    Short.MAX_VALUE)
                    .addComponent(jLabelASDUAddress, 
		    GroupLayout.DEFAULT_SIZE,
		    GroupLayout.DEFAULT_SIZE, 
		    Short.MAX_VALUE)
                    .addComponent(jLabelCommandTimeout, 
		    GroupLayout.DEFAULT_SIZE,
                    GroupLayout.DEFAULT_SIZE, 
		    Short.MAX_VALUE)
                    .addComponent(jLabelCmdResponseACTTerm, 
		    GroupLayout.DEFAULT_SIZE,
                    GroupLayout.DEFAULT_SIZE, 
		    Short.MAX_VALUE))
                .addGap(22, 22, 22)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jSpinnerMaxAPDUSize, 
			   GroupLayout.DEFAULT_SIZE, 80, 
			   Short.MAX_VALUE)
                            .addComponent(jSpinnerEventBufferSize, 
			   GroupLayout.DEFAULT_SIZE, 80, 
			   Short.MAX_VALUE)
                    	    .addComponent(jSpinnerLimitationConnections)
                            .addComponent(jSpinnerTCPPort)
		    	    .addComponent(jSpinnerASDUAddress)
			    .addComponent(jSpinnerCommandTimeout)
			    .addComponent(jCheckBoxCmdResponseACTTerm))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jLabelASDUAddressDescription)
                            .addComponent(jLabelTCPPortDescription)
                            .addComponent(jLabelCommandTimeoutDescription)
                            .addComponent(jLabelMaxAPDUSizeDescription)
                            .addComponent(jLabelEventBufferSizeDescription)
                            .addComponent(jLabelLimitationConnectionsDescription)
			    .addComponent(jLabelCmdResponseACTTermDescription)
                            )))
                .addContainerGap(
		   GroupLayout.DEFAULT_SIZE, 
		   Short.MAX_VALUE))
        );
        // Vertically, the rows run top to bottom as address, port, command timeout, APDU size,
        // event buffer, connections, then ACT term; the order of components inside the horizontal
        // groups has no effect on this. Each row is baseline aligned, and the controls are held at
        // their preferred height. The growable container gap at the bottom keeps the rows packed
        // at the top when the panel is taller.
        layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelASDUAddress)
                    .addComponent(jSpinnerASDUAddress, 
		    	GroupLayout.PREFERRED_SIZE, 
		    	GroupLayout.DEFAULT_SIZE, 
		    	GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelASDUAddressDescription))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelTCPPort)
                    .addComponent(jSpinnerTCPPort, 
		    	GroupLayout.PREFERRED_SIZE, 
		    	GroupLayout.DEFAULT_SIZE, 
		    	GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelTCPPortDescription))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelCommandTimeout)
                    .addComponent(jSpinnerCommandTimeout, 
		    	GroupLayout.PREFERRED_SIZE, 
		    	GroupLayout.DEFAULT_SIZE, 
		    	GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelCommandTimeoutDescription))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelMaxAPDUSize)
                    .addComponent(jSpinnerMaxAPDUSize, 
		    	GroupLayout.PREFERRED_SIZE, 
		    	GroupLayout.DEFAULT_SIZE, 
		    	GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelMaxAPDUSizeDescription))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelEventBufferSize)
                    .addComponent(jSpinnerEventBufferSize, 
		    	GroupLayout.PREFERRED_SIZE, 
		    	GroupLayout.DEFAULT_SIZE, 
		    	GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelEventBufferSizeDescription))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelLimitationConnections)
                    .addComponent(jSpinnerLimitationConnections, 
	            	GroupLayout.PREFERRED_SIZE, 
		    	GroupLayout.DEFAULT_SIZE, 
		    	GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelLimitationConnectionsDescription))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelCmdResponseACTTerm)
                    .addComponent(jCheckBoxCmdResponseACTTerm, 
		    	GroupLayout.PREFERRED_SIZE, 
		    	GroupLayout.DEFAULT_SIZE, 
		     	GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelCmdResponseACTTermDescription))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addContainerGap(
					GroupLayout.DEFAULT_SIZE, 
		    			Short.MAX_VALUE))
        );

        // Activates all seven bindings. AutoBinding then copies each settings property into its
        // control, and later edits in a control flow back to the settings object.
        bindingGroup.bind();
    }



            /**
             * Reference to the caller's settings object, set once in the constructor and used as
             * the source of every binding; its properties, not this panel, hold the edited values.
             */
            private IEC104SettingsServer settingsServer;

            /**
             * Each setting has a caption label and a description label; both are filled from the
             * bundle in initComponents and placed beside their control by the layout.
             */
            private javax.swing.JLabel jLabelASDUAddress;
            private javax.swing.JLabel jLabelASDUAddressDescription;
            private javax.swing.JLabel jLabelCommandTimeout;
            private javax.swing.JLabel jLabelCommandTimeoutDescription;
            private javax.swing.JLabel jLabelEventBufferSize;
            private javax.swing.JLabel jLabelEventBufferSizeDescription;
            private javax.swing.JLabel jLabelLimitationConnections;
            private javax.swing.JLabel jLabelLimitationConnectionsDescription;
            private javax.swing.JLabel jLabelMaxAPDUSize;
            private javax.swing.JLabel jLabelMaxAPDUSizeDescription;
	    private javax.swing.JLabel jLabelTCPPort;
            private javax.swing.JLabel jLabelTCPPortDescription;
	    private javax.swing.JLabel jLabelCmdResponseACTTerm;
            private javax.swing.JLabel jLabelCmdResponseACTTermDescription;
		
            /**
             * Bound in initComponents, then given bundle bounds, a default and a key listener in
             * the constructor.
             */
            private javax.swing.JSpinner jSpinnerASDUAddress;
	    private javax.swing.JSpinner jSpinnerCommandTimeout;
            private javax.swing.JSpinner jSpinnerEventBufferSize;
            private javax.swing.JSpinner jSpinnerLimitationConnections;
            private javax.swing.JSpinner jSpinnerMaxAPDUSize;
	    private javax.swing.JSpinner jSpinnerTCPPort;
	    /**
	     * The only control without bundle bounds or a key listener; its checked state is bound to
	     * commandResponseActtermUsed.
	     */
	    private javax.swing.JCheckBox jCheckBoxCmdResponseACTTerm;
		
            /**
             * Owns the seven bindings. It is bound once, at the end of initComponents, and this
             * class never unbinds it.
             */
            private org.jdesktop.beansbinding.BindingGroup bindingGroup;


    
}
