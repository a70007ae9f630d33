/*
 * Static helpers used across the application: date and elapsed-time text, the per-user data
 * folder, file copy and delete-on-exit, saving a User as XML, reading DOM attributes, trimming
 * quotes and sizing a JLabel to its text. getDiffInDates keeps its working values in static
 * fields, so each call overwrites the last call's numbers. copyFile depends on getUserEnv for the
 * target of every directory child. findLableDynamics builds its estimate from
 * roundNumberUpToNearsetN, which, with findRemainderOfSeedSubtratcion, rounds up by repeated
 * subtraction.
 */
package garrotor.mivinem.util;

import garrotor.mivinem.entity.User;

import java.awt.Dimension;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;

import org.w3c.dom.Node;

public class Globals {

    static public  String APPLICATION_VERSION = "1.0.7";
    /**
     * Millisecond units that getDiffInDates divides by, largest first, so each remainder feeds the
     * next smaller unit.
     */
    private static final long MS_IN_A_DAY = 86400000;
    private static final long MS_IN_AN_HOUR = 3600000;
    private static final long MS_IN_A_MINUTE = 60000;
    private static final long MS_IN_A_SECOND = 1000;
    /**
     * One day in milliseconds; it is a long, so getDateMinus_N_Days multiplies in long arithmetic.
     */
    private static long oneDay = MS_IN_A_DAY;
    /**
     * Scratch values for getDiffInDates, held as static fields rather than locals.
     */
    private static long diff;
    private static long numDays;
    private static long numHours;
    private static long numMinutes;
    private static long numSeconds;
    private static long numMilliseconds;

    public enum StockMoveTypeEnum {

        CHECKIN,
        CHECKOUT,
        MOVE
    };

    /**
     * Indexed from 0, so getMonthName(0) is "Jan" and getMonthName(11) is "Dec"; any index outside
     * 0..11 throws ArrayIndexOutOfBoundsException.
     */
    public static String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    public static String getMonthName(int month) {
        return months[month];
    }

    /**
     * Tries the date-and-time pattern first, then the date-only one, and returns "1900-01-01" if
     * both fail. A null date also falls through to that default. Example: "2010-03-05 10:20:30"
     * gives "2010-03-05"; "2010-03-05" fails the first pattern and passes the second.
     */
    public static  String  formatDateToCorrectType(String date){

        String newValue="1900-01-01";
        try
        {
           newValue = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(date));

        }
        catch(Exception ex)
        {
                try
                {
                    newValue = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
                }
                catch(Exception ex1)
                {}
         }
           return newValue;
    }

      /**
       * Returns "Busy" when either bound is null. Otherwise the span is split by division and
       * modulo, unit by unit. Example: 0 to 90061001 gives 1 day, then 3661001 left gives 1 hour,
       * 61001 gives 1 minute, 1001 gives 1 second and 1 ms remains.
       */
      public static String getDiffInDates(Long dateStrat,Long dateEnd) {

        String result="Busy"; 

        if(dateEnd!=null && dateStrat!=null ){

            diff = dateEnd - dateStrat;
            numDays = diff / MS_IN_A_DAY;
            diff = diff % MS_IN_A_DAY;
            numHours = diff / MS_IN_AN_HOUR;
            diff = diff % MS_IN_AN_HOUR;
            numMinutes = diff / MS_IN_A_MINUTE;
            diff = diff % MS_IN_A_MINUTE;
            numSeconds = diff / MS_IN_A_SECOND;
            diff = diff % MS_IN_A_SECOND;
            numMilliseconds = diff;

            // When the end precedes the start, Java division truncates toward zero, so each part
            // comes out negative; the day to second parts are turned positive here.
            if(numDays<0){ numDays=numDays*-1;}
            if(numHours<0){ numHours=numHours*-1; }
            if(numMinutes<0){ numMinutes=numMinutes*-1; }
            if(numSeconds<0){ numSeconds=numSeconds*-1; }
            
            result = numDays +" days, "+numHours + " hours, "+numMinutes+" minutes, "+numSeconds+" seconds, "+numMilliseconds + " ms";
          
        }
        return result;
    }

    /**
     * The "/mi-vine(m)" subfolder is added only when the base folder exists (on Linux and Mac the
     * base folder ~/Library is created first); otherwise the base path is returned without it. An
     * existing subfolder is left as it is.
     */
    public static String getUserEnv() {
        // get the per-user application data folder, creating the app subfolder when possible
        String extention ="/mi-vine(m)";
        String fileName="";
        // Windows is recognised by a case-insensitive "WINDOWS" substring in os.name; every other
        // system takes the ~/Library branch.
        if( System.getProperty("os.name").toUpperCase().indexOf("WINDOWS") != -1)
        {
            fileName = System.getProperty("user.home")+ "/Local Settings/Application Data";
            // Backslashes become forward slashes so the "/mi-vine(m)" suffix joins with a single
            // separator style.
            fileName =  fileName.replace("\\", "/");
            File userDir = new File(fileName);

            if (userDir.isDirectory()) {
                fileName = fileName + extention;
                userDir = new File(fileName);
                userDir.mkdir();
            }
        }
        else
        {
            fileName = System.getProperty("user.home")+ "/Library";
            fileName =  fileName.replace("\\", "/");
            File userDir = new File(fileName);

            if (userDir.isDirectory() || userDir.mkdirs()) {
                fileName = fileName + extention;
                userDir = new File(fileName);
                userDir.mkdir();
            }
        }
        // The path has no trailing slash, so callers such as copyFile append their own "/...".
        return fileName;
    }

    public static int roundNumberUpToNearsetN(int seed,int number) {

    // it round up to the next nearest seed number
    // roundNumberUpToNearsetN(10,2455);  the answer is 2460
       int tempNumber=number;
        
        // Subtracts seed while number exceeds it, leaving a remainder in 1..seed for positive
        // input. An exact multiple such as 2460 stops at 10, so rest is 0 and it returns 2460.
        // Input at or below seed returns seed (3 gives 10, 0 gives 10). Seed must be positive
        // whenever number exceeds it.
        for (; number > seed; number -= seed) {
        }
        int rest = seed - number;
        tempNumber = tempNumber+rest;
        return tempNumber;
    }

    public static String getDateyyyymmdd() {

        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String getDateyyyymmddhhmmss() {

        // hh is the 12-hour field; this is the first pattern formatDateToCorrectType tries, so
        // this text parses back there.
        return new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date());
    }

    /**
     * Writes the user with XMLEncoder to userFolder/user.xml, replacing any existing file; a
     * missing folder raises FileNotFoundException before anything is written.
     */
    public static void saveUser(String userFolder, User user) throws FileNotFoundException { //User Settings

        FileOutputStream fos = new FileOutputStream(new File(userFolder + "/user.xml"));
        XMLEncoder xmlEncoder = new XMLEncoder(fos);

        xmlEncoder.writeObject(user);
        // Closing the encoder flushes the XML and closes fos as well, so the later fos.close()
        // repeats a close.
        xmlEncoder.close();

        try {

            fos.close();

        } catch (IOException ex) {

             ex.printStackTrace();

        }
    }

    /**
     * Non-element nodes have no attribute map, and a missing attribute has no item; both cases
     * return the text "-1" rather than null.
     */
    public static String getNodeAttribute(Node objNode, String attribute) {

        if (objNode.getAttributes() != null && objNode.getAttributes().getNamedItem(attribute) != null) {
            return objNode.getAttributes().getNamedItem(attribute).getNodeValue();
        }
        return "-1";
    }

     /**
      * A directory is handled by creating out (one level, mkdir) and copying each child. A plain
      * file is streamed whole from position 0 through FileChannel.transferTo, and the finally
      * blocks close both channels even when the transfer throws. IOExceptions are printed and
      * passed to Debugger.debugForm instead of being thrown.
      */
     public static void copyFile(File in, File out,Debugger debugger) {

        try {

            if(in.isDirectory()) {

                out.mkdir();

                for (final File fileChild : in.listFiles()) {

                      File fileIn=fileChild;
                      // Each child's target is built from getUserEnv() rather than from out. When
                      // the base folder exists, getUserEnv() already ends in "/mi-vine(m)", so the
                      // path becomes .../mi-vine(m)/mi-vine(m)/mivinem/<name>.
                      File fileOut=new File(getUserEnv()+"/mi-vine(m)/mivinem/"+fileChild.getName());

                      // Each child has its own catch, so one failing child does not stop the rest
                      // from being copied.
                      try {
                      Globals.copyFile(fileIn, fileOut,debugger);
                      } catch (Exception ex) {
                            ex.printStackTrace();
                            Debugger.debugForm(ex.getLocalizedMessage(),ex.getStackTrace());
                      }
                }

            }else{

                  final FileChannel sourceChannel = new FileInputStream(in).getChannel();
                  try {
                      final FileChannel destinationChannel = new FileOutputStream(out).getChannel();
                      try {
                          sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);
                      } finally {
                          destinationChannel.close();
                      }
                  } finally {
                      sourceChannel.close();
                  }
            }

        }catch (IOException ex) {

            ex.printStackTrace();
            Debugger.debugForm(ex.getLocalizedMessage(),ex.getStackTrace());
         }
    }

    /**
     * Only direct children are walked: subfolders are emptied and removed at once through
     * deleteDirectory, while files are only registered for deletion at JVM exit, as is the folder
     * itself.
     */
    public static void markForDeleteOnExit(File file2Delete) {

        if (file2Delete.isDirectory()) {

            for (final File childFile : file2Delete.listFiles()) {

                if (childFile.isDirectory()) {

                   deleteDirectory(childFile);
                   childFile.deleteOnExit();

                    }

              else if (childFile.isFile() ) {

                        childFile.deleteOnExit();

                    }

            }
        }
         file2Delete.deleteOnExit();
    }

    /**
     * Recursive and depth-first: the contents of each subfolder go before the subfolder, since
     * File.delete removes only empty folders. Failures on children are reported on stderr, and the
     * result of the final delete is ignored.
     */
    public static void deleteDirectory(File file2Delete) {

        if (file2Delete.isDirectory()) {

            for (final File childFile : file2Delete.listFiles()) {

                if (childFile.isDirectory()) {

                    deleteDirectory(childFile);

                    if (!childFile.delete()) {

                        System.err.println("Could Not Delete:" + childFile.getPath());
                    }
                }
                else if (childFile.isFile() ) {

                        if (!childFile.delete()) {

                             System.err.println("Could Not Delete:" + childFile.getPath());
                        }
               }

            }
        }
        file2Delete.delete();
    }

    /**
     * Removes at most one leading and one trailing single quote: "'abc'" gives "abc" and "'" gives
     * "". An empty string is returned unchanged, and null throws.
     */
    public static String stripOutQuotes(String value) {

        if (!value.equalsIgnoreCase("")) {

            if (value.indexOf("'") == 0) {
                value = value.substring(1, value.length());
            }

            if (value.endsWith("'")) {
                value = value.substring(0, value.length() - 1);
            }

        }

        return value;
    }

    /**
     * Returns epoch milliseconds, not a Date. Example: 2 gives now minus 172800000; a negative
     * count gives a future time.
     */
    public static long getDateMinus_N_Days(int daysToDeduct) {

        long timeToDeduct = oneDay * daysToDeduct;

        return new Date().getTime() - timeToDeduct;
    }

    public static  String getCamcelCaseOf(String input) {

       // Only the first character is upper-cased, so "wine" gives "Wine". An empty string throws
       // StringIndexOutOfBoundsException.
       input=(input.substring(0, 1)).toUpperCase()+input.substring(1,input.length());

       return input;
   }

    public static int findRemainderOfSeedSubtratcion(int seed,int number) {

    // finds the reminder to get up to the nearest N number
    // findRemainderOfSeedSubtratcion(10,2455);  the answer is 5

        for (; number > seed; number -= seed) {
        }
        // This is the amount roundNumberUpToNearsetN adds; an exact multiple such as 2460 gives 0.
        return seed - number;
    }

    /**
     * Estimates the label height for a fixed width. The average glyph width comes from the font's
     * width table; text length is rounded up to whole lines of lableWidth/widthsAvg characters,
     * and line count times font height is rounded up to 10. Example: width 200, average 6 gives 33
     * characters per line; length 70 rounds to 99, which is 3 lines; height 14 gives 42, which
     * becomes 50. lableWidth must be at least widthsAvg, or the division by zero throws.
     */
    public static Dimension findLableDynamics(JLabel jLable,int lableWidth){

        int number=jLable.getText().length();
        int widthsCount=0;

        for(int i=0;i<jLable.getFontMetrics(jLable.getFont()).getWidths().length;i++){

            widthsCount+=jLable.getFontMetrics(jLable.getFont()).getWidths()[i];

        }

        int widthsAvg=widthsCount/jLable.getFontMetrics(jLable.getFont()).getWidths().length;
        number=Globals.roundNumberUpToNearsetN(lableWidth/widthsAvg, number);
        
        int multiplier=jLable.getFontMetrics(jLable.getFont()).getHeight();
        int height=Globals.roundNumberUpToNearsetN(10,Globals.roundNumberUpToNearsetN(10, number*10/(lableWidth/widthsAvg))/10 * multiplier);

        //additional height for <br></br>
        int fromIndex=0;
        int breakCNT=0;
        // Counts non-overlapping "<br></br>" tags by moving fromIndex past each match; each tag
        // adds one extra line of height.
        while(jLable.getText().indexOf("<br></br>",fromIndex) != -1){

            fromIndex=jLable.getText().indexOf("<br></br>",fromIndex);
            fromIndex+=(new String("<br></br>")).length();
            breakCNT++;
        }

        height+=breakCNT*multiplier;

        // Short or empty text still gets a 20-pixel height.
        if(height<20){height=20;}

        return new Dimension(lableWidth, height);
    }
}
