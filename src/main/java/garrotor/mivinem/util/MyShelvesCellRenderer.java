/*
 * Draws each DBShelf in a JList as a 24 px row: a cabinet icon at the left, the shelf's name in
 * the top half and its description in the bottom half. One panel and its three labels are reused
 * for every cell, so each call sets fonts, background and size first and then fills and positions
 * the labels. Anything that is not a DBShelf keeps the label text from the last shelf rendered.
 */
package garrotor.mivinem.util;

import garrotor.mivinem.DBObjects.DBShelf;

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

public class MyShelvesCellRenderer extends JPanel implements ListCellRenderer{

           /**
            * Width comes from the constructor (the given width minus 10); the 24 px height is
            * split into two 12 px text lines below.
            */
           int baseWidth = 380;
           int baseHeight = 24;

           public enum viewEnum{STOCKITEM};

          private JLabel jLabelImage = new JLabel();
          private JLabel jLabelName = new JLabel();
          private JLabel jLabelDescription = new JLabel();
          Font font11Plain = new Font("Arial",Font.PLAIN,11);
          Font font11Bold = new Font("Arial",Font.BOLD,11);
          Font font10Plain = new Font("Arial",Font.PLAIN,10);
          Font font9Plain = new Font("Arial",Font.BOLD,9);
          ImageIcon shelfIcon = new ImageIcon(getClass().getResource("/garrotor/mivinem/icons/cabinet_24.png"));
          
          public MyShelvesCellRenderer(int width){
              baseWidth = width-10;
          }
          
        public Component getListCellRendererComponent(JList list,
                                                      Object value,
                                                      int index,
                                                      boolean isSelected,
                                                      boolean cellHasFocus){
            this.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
            jLabelDescription.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
            jLabelImage.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);
            jLabelName.putClientProperty(SwingUtilities2.AA_TEXT_PROPERTY_KEY, true);

            setPreferredSize(new Dimension(baseWidth,baseHeight));
            setBackground(isSelected?Color.LIGHT_GRAY:Color.WHITE);
            // Selection shows as a light-gray background and a bold name; the description always
            // stays 10 pt plain.
            jLabelName.setFont((isSelected)?font11Bold:font11Plain);
            jLabelDescription.setFont(font10Plain);
            
            jLabelImage.setIcon(shelfIcon);

            this.setLayout(null);

            // Both texts come from the shelf's string properties keyed "name" and "description".
            if(value instanceof DBShelf){
                jLabelName.setText(((DBShelf)value).getProperty("name"));
                jLabelDescription.setText(((DBShelf)value).getProperty("description"));
                this.add(jLabelImage);         jLabelImage.setBounds(0, 0, 24, 24);
                // Name and description both start at x 24, right after the 24 px icon, at y 0 and
                // y baseHeight/2 = 12, each 12 px tall.
                this.add(jLabelName);          jLabelName.setBounds(24, 0, baseWidth, baseHeight/2);
                this.add(jLabelDescription);   jLabelDescription.setBounds(24, baseHeight/2, baseWidth, baseHeight/2);
            }

            return this;

        }
    
}
