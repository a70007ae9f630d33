/*
 * Renders general table cells through one reused JLabel, choosing the look from the value's type.
 * Strings are shown as left text, greyed and smaller when they contain "Not Specified" or "Not
 * Calculated". Tagged Object[] pairs become right-aligned numbers, enabled or disabled icons, or
 * grey captions. A Color becomes the cell background, and any other value becomes a new panel of
 * five star icons. Each call first resets font, colour, icon, enabled state, alignment and shading
 * so that the previous cell's settings do not carry over. Only the star case returns a component
 * other than this label.
 */
package garrotor.mivinem.util;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class TableCellContentRenderer extends JLabel implements TableCellRenderer {

    //FIelds
    public static enum tableIDEnums {TEXT, NUMBER, RATINGS, ENABLED, DISABLED};

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        //Set the anti-aliasing on
        this.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, Boolean.TRUE);
        this.setFont(new Font("Arial", Font.PLAIN, 11));
        this.setForeground(Color.BLACK);
        // The icon and enabled flag must be reset here because ENABLED and DISABLED cells change
        // them.
        this.setIcon(null);
        this.setEnabled(true);
        // Same shading as other rows: even rows are #F5F5F5, odd rows white, and selected rows
        // light gray.
        if(row%2==0){
            this.setBackground(isSelected ? Color.LIGHT_GRAY : Color.decode("#F5F5F5"));
        }else{
            this.setBackground(isSelected ? Color.LIGHT_GRAY : Color.decode("#FFFFFF"));
        }
        this.setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 1));
        this.setOpaque(true);
        this.setPreferredSize(new Dimension(10, 24));
        this.setHorizontalTextPosition(SwingConstants.LEFT);
        this.setHorizontalAlignment(SwingConstants.LEFT);
        this.setVerticalTextPosition(SwingConstants.CENTER);
        this.setVerticalAlignment(SwingConstants.CENTER);
        
        // The grey check is a substring match, so text such as "Price: Not Specified" is greyed as
        // well.
        if(value instanceof String){
            //Color "Not Specified" and "Not Calculated" values differently
            if((((String)value).indexOf("Not Specified")!=-1) || (((String)value).indexOf("Not Calculated")!=-1)){
                this.setFont(new Font("Arial", Font.PLAIN, 10));
                this.setForeground(Color.decode("#ADADAD"));
            }

            this.setText((String)value);

        }else if (value instanceof Object[]) {
            // The tag is compared by identity; for NUMBER the second element must be a String.
            if(((Object[])value)[0]==tableIDEnums.NUMBER){
                this.setHorizontalTextPosition(SwingConstants.RIGHT);
                this.setHorizontalAlignment(SwingConstants.RIGHT);
                this.setText((String)((Object[])value)[1]);
            }else if(((Object[])value)[0]==tableIDEnums.ENABLED){
                this.setVerticalTextPosition(SwingConstants.CENTER);
                this.setVerticalAlignment(SwingConstants.CENTER);
                this.setEnabled(true);
                this.setIcon((ImageIcon)((Object[])value)[1]);
            }else if(((Object[])value)[0]==tableIDEnums.DISABLED){
                this.setVerticalTextPosition(SwingConstants.CENTER);
                this.setVerticalAlignment(SwingConstants.CENTER);
                this.setEnabled(false);
                this.setIcon((ImageIcon)((Object[])value)[1]);
            }else{
                //A Boolean second element shows the first element as greyed text
                if(((Object[])value)[1] instanceof java.lang.Boolean){
                    this.setFont(new Font("Arial", Font.PLAIN, 10));
                    this.setForeground(Color.GRAY);
                    this.setText((String)((Object[])value)[0]);
                }else{
                    // Any other second element must be a String, and it is shown right-aligned
                    // like a number.
                    this.setHorizontalTextPosition(SwingConstants.RIGHT);
                    this.setHorizontalAlignment(SwingConstants.RIGHT);
                    this.setText((String)((Object[])value)[1]);
                }
            }
        }else{
            // A Color value replaces the shaded background and shows no text.
            if(value instanceof Color){
                this.setBackground((Color)value);
            }else{
                // Every remaining value is taken as an Integer rating. A new panel is built on
                // each call instead of reusing this label, and its shading repeats the row rule.
                JPanel starPanel = new JPanel();

                if(row%2==0){
                    starPanel.setBackground(isSelected ? Color.LIGHT_GRAY : Color.decode("#F5F5F5"));
                }else{
                    starPanel.setBackground(isSelected ? Color.LIGHT_GRAY : Color.decode("#FFFFFF"));
                }
                starPanel.setLayout(null);
                int xcord = 0;

                // A null value is drawn as a rating of 1.
                if(value==null){
                    value=1;
                }

                // Stars above the rating are drawn disabled so that five show in total. For
                // example, a rating of 3 gives three enabled stars at x 0, 16 and 32 and two
                // disabled ones at 48 and 64. A rating above 5 makes this count negative, so the
                // second loop does not run. A non-Integer value throws ClassCastException here.
                int disabledStartCount = 5-(Integer)value;
                for(int i = 1; i <= ((Integer)value).intValue(); i++){
                        //Paint an enabled star
                        JLabel jLableStar = new JLabel();
                        jLableStar.setPreferredSize(new Dimension(16, table.getRowHeight()));
                        jLableStar.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/star_16.png")));
                        jLableStar.setEnabled(true);
                        starPanel.add(jLableStar);
                        // With the null layout each star is placed explicitly at 16x16, and xcord
                        // advances by 16 for the next one.
                        jLableStar.setBounds(xcord,0,16,16);

                    xcord = xcord+16;
                }

                for(int i = 1; i <= disabledStartCount; i++){
                        //Paint a disabled star
                        JLabel jLableStar = new JLabel();
                        jLableStar.setPreferredSize(new Dimension(16, table.getRowHeight()));
                        jLableStar.setIcon(new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/star_16.png")));
                        jLableStar.setEnabled(false);
                        starPanel.add(jLableStar);
                        jLableStar.setBounds(xcord,0,16,16);

                    xcord = xcord+16;
                }

                // The panel's preferred size comes from the column's preferred width and the
                // table's row height.
                starPanel.setPreferredSize(new Dimension(table.getColumnModel().getColumn(column).getPreferredWidth(),table.getRowHeight()));

                return starPanel;
            }
        }

        //Return the reference to this object
        return this;

    }



}
