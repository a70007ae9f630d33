package garrotor.mivinem;

import garrotor.mivinem.ui.Mivinem;

import java.awt.Color;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * This is the main Class in the Applciation
 *
 */
public class Main
{
    
    public static void main(String[] args)
    {
        
        // If the look and feel cannot be loaded, the exception is ignored and Swing keeps its
        // default look and feel.
        try
        {
            UIManager.setLookAndFeel(
        "smooth.metal.SmoothLookAndFeel");
        }
        catch (Exception  exception)
        {
            
        }
        
        // set the theming for the Tabbed Panels
        UIManager.getDefaults().put("TabbedPane.light",Color.WHITE);
        UIManager.getDefaults().put("TabbedPane.focus",Color.WHITE);
        UIManager.getDefaults().put("TabbedPane.contentAreaColor",Color.WHITE);
        UIManager.getDefaults().put("TabbedPane.unselectedBackground",Color.BLUE);
        UIManager.getDefaults().put("TabbedPane.borderHightlightColor",Color.GRAY);
        UIManager.getDefaults().put("TabbedPane.highlight",Color.WHITE);
        UIManager.getDefaults().put("TabbedPane.selectHighlight",Color.decode("#f5f5f5"));
        UIManager.getDefaults().put("TabbedPane.darkShadow",Color.LIGHT_GRAY);
        UIManager.getDefaults().put("TabbedPane.background",Color.decode("#f5f5f5"));
        UIManager.getDefaults().put("TabbedPane.selected",Color.WHITE);

        // This loads the embedded Derby JDBC driver, ready to take queries
        try
        {
            // Loading this class registers Derby's embedded driver with DriverManager. On failure
            // the stack trace is printed and the window still opens.
            Class.forName("org.apache.derby.jdbc.EmbeddedDriver").newInstance();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        // This is the command to run to start the gui interface
        SwingUtilities.invokeLater(
        new Runnable() {
            public void run() 
            {
                // Built inside invokeLater so the window is created on the Swing event dispatch
                // thread.
                new Mivinem().setVisible(true);                
            }
        });
        
    }
    
}
