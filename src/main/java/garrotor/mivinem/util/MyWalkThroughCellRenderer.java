/*
 * Renders JList entries as 90 by 80 tiles, each with a centred icon above a centred caption. Each
 * entry is expected to be an Object[] whose element 0 is the caption and element 1 the icon. The
 * panel and its two labels are reused for every cell, so fonts, alignment and bounds are reset on
 * each call.
 */
package garrotor.mivinem.util;

import com.sun.java.swing.SwingUtilities2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class MyWalkThroughCellRenderer extends JPanel implements ListCellRenderer{

           /**
            * Fixed tile size, used for the preferred size and to place the caption near the
            * bottom.
            */
           int baseWidth = 90;
           int baseHeight = 80;
          
           public enum viewEnum{STOCKITEM};

          private JLabel jLabelImage = new JLabel();
          private JLabel jLabelName = new JLabel();
          Font font11Plain = new Font("Arial",Font.PLAIN,11);
          Font font11Bold = new Font("Arial",Font.BOLD,11);
          Font font10Plain = new Font("Arial",Font.PLAIN,10);
          Font font9Plain = new Font("Arial",Font.BOLD,9);
          
          public MyWalkThroughCellRenderer(){}
          
        public Component getListCellRendererComponent(JList list,
                                                      Object value,
                                                      int index,
                                                      boolean isSelected,
                                                      boolean cellHasFocus){
            this.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
            jLabelImage.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
            jLabelName.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);

            setPreferredSize(new Dimension(baseWidth,baseHeight));
            setBackground(isSelected?Color.LIGHT_GRAY:Color.WHITE);
            // Selection shows as a light-gray background and a bold caption.
            jLabelName.setFont((isSelected)?font11Bold:font11Plain);
            jLabelName.setVerticalAlignment(SwingConstants.CENTER);
            jLabelName.setVerticalTextPosition(SwingConstants.CENTER);
            jLabelName.setHorizontalAlignment(SwingConstants.CENTER);
            jLabelName.setHorizontalTextPosition(SwingConstants.CENTER);
            jLabelImage.setVerticalAlignment(SwingConstants.CENTER);
            jLabelImage.setVerticalTextPosition(SwingConstants.CENTER);
            jLabelImage.setHorizontalAlignment(SwingConstants.CENTER);
            jLabelImage.setHorizontalTextPosition(SwingConstants.CENTER);

            this.setLayout(null);

            // value is { name, icon }
            if(value instanceof Object[]){
                 // The casts throw ClassCastException unless element 1 is an ImageIcon and element
                 // 0 a String. An array shorter than two elements throws
                 // ArrayIndexOutOfBoundsException.
                 jLabelImage.setIcon((ImageIcon)((Object[])value)[1]);
                 jLabelName.setText((String)((Object[])value)[0]);
            }
            
                // Runs for every value; when the value is not an Object[], the labels keep the
                // icon and text from the previous call. The caption sits at y baseHeight-25 = 55,
                // below the 50 px image area.
                this.add(jLabelImage); jLabelImage.setBounds(4, 2, 90, 50);
                this.add(jLabelName); jLabelName.setBounds(4, baseHeight-25, baseWidth, 20);

                setPreferredSize(new Dimension(baseWidth,baseHeight));

            return this;

        }
    
}
