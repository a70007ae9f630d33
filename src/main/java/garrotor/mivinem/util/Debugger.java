/*
 * Writes debug entries to text files, one file per day, controlled by static flags and a static
 * directory path that every method shares. Each writing method checks its flags and the path,
 * builds a yyyy-MM-dd day stamp, and picks a directory: the stored path, a path passed in, or
 * Globals.getUserEnv(). It creates the file if it is absent, opens it in append mode and writes
 * one entry. Because the settings are static, a setter call or a Debugger constructor changes the
 * behaviour of every later log call in the program. IOExceptions are caught and printed, so
 * callers never see them; recordQueryTimeSpan formats a duration with getDiffInDates and logs it
 * through debugForm(String).
 */
package garrotor.mivinem.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A debugging utility.
 */
public class Debugger {

    /**
     * Master switch, read through isDebug() by each writing method; recordQueryTimeSpan reaches it
     * through debugForm(String).
     */
    private static boolean debug     = true;
    /**
     * Extra gate, checked only by the two debugFormSecure overloads and by recordQueryTimeSpan.
     */
    private static boolean secureDebug     = true;
    /**
     * When false, the log methods still pass their gates and format their stamps, but nothing is
     * written to disk.
     */
    private static boolean toFile    = true;
    /**
     * Divisors that getDiffInDates uses to split a span into days, hours, minutes, seconds and
     * leftover milliseconds; 86400000 is 24 * 60 * 60 * 1000.
     */
    private static final long MS_IN_A_DAY = 86400000;
    private static final long MS_IN_AN_HOUR = 3600000;
    private static final long MS_IN_A_MINUTE = 60000;
    private static final long MS_IN_A_SECOND = 1000;
    private static long diff;
    private static long numDays;
    private static long numHours;
    private static long numMinutes;
    private static long numSeconds;
    private static long numMilliseconds;
    /**
     * The starting value "-1", and also "false" in any case, makes most writers skip logging, so
     * nothing is written until setFilePath supplies a directory. debugForm(String,
     * StackTraceElement[], String) is the only writer that does not read this value.
     */
    private static String filePath = "-1";

    /**
     * Leaves every static setting as it is.
     */
    public Debugger() {
    }

    /**
     * Use to create a standalone instance of debugging
     * @param shouldDebug  True is debugging.
     */
    public Debugger(boolean shouldDebug) {
        // Writes the shared static flag, so creating an instance turns debugging on or off for all
        // callers, not only for this object.
        debug = shouldDebug;
    }

    /**
     * To log a complex string
     * Only outputs if debugging variable is true and
     * if secureDebug variable is true, file path is not "-1" or "false".
     * There are other separators used for easy use.
     * @param debugText is the text to be added to the debug log
     * */
    public static void debugFormSecure(String debugText){
        try{
            // Past this gate the stored path is neither "-1" nor "false", so in the branch below
            // only an empty stored path leads to Globals.getUserEnv().
            if(isDebug()&&isSecureDebug() && !getFilePath().equalsIgnoreCase("-1")&&
             !getFilePath().equalsIgnoreCase("false")){
                // The formatters are built on each call; the day stamp becomes part of the file
                // name, so each calendar day's entries go to a separate file.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat timeEntryFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = dateFormat.format(new Date(System.currentTimeMillis()));
                // The entry stamp adds the time of day, so entries within one day can be told apart.
                String timeEntry = timeEntryFormat.format(new Date(System.currentTimeMillis()));
                // With toFile off, the call ends here after formatting and writes nothing.
                if(isToFile()){
                    String fileName = "";
                    if(getFilePath().equalsIgnoreCase("-1") || getFilePath().equalsIgnoreCase("")){
                        fileName = Globals.getUserEnv();
                    }else{
                        fileName = getFilePath();
                    }
                    // Both File objects name the same path. mkdir creates only the last directory
                    // level, so if a parent is missing the directory stays absent and
                    // createNewFile below throws an IOException, which is caught and printed.
                    File libdir=new File(fileName);
                    File newDir=new File(fileName);
                    if (!newDir.exists())
                        newDir.mkdir();
                    // For a stored path "logs" the file is
                    // <absolute>/logs/mi-vine(m)_log_<yyyy-MM-dd>.txt. debugForm(String),
                    // debugFormNoWrappers and the stack-trace overload without a path also write
                    // to this daily file.
                    File debugLog = new File(libdir.getAbsolutePath()+"/mi-vine(m)_log_"+date+".txt");
                    if(!debugLog.isFile()){
                        debugLog.createNewFile();
                    }
                    // The second argument opens the file in append mode, so the day's earlier
                    // entries are kept; close() flushes the buffer and closes the FileWriter
                    // beneath it.
                    BufferedWriter bufWrite = new BufferedWriter(new FileWriter(debugLog,true));
                    StringBuffer fileContent = new StringBuffer();
                    // Entry layout: opening banner, blank line, time stamp line, text line, blank
                    // line, closing banner.
                    fileContent.append("\n<-------------------------------------------------- Log Entry Starts -------------------------------------------------->\n\n");
                    fileContent.append("Time Stamp: "+timeEntry + " \n");
                    fileContent.append("Debug Text: "+debugText + " \n");
                    fileContent.append("\n<--------------------------------------------------  Log Entry ends  -------------------------------------------------->\n");
                    bufWrite.append(fileContent);
                    bufWrite.close();
                }
                dateFormat = null;
                timeEntryFormat = null;
                date = null;
                timeEntry = null;
            }
        }catch(FileNotFoundException ex){
            ex.printStackTrace();
        }catch(IOException ex){
            ex.printStackTrace();
        }
    }
    /**
     * To log a complex string
     * Only outputs if debugging variable is true and file path is not "-1" or "false"
     * @param debugText is the text to be added to the debug log
     * */
    public static void debugFormNoWrappers(String debugText){
        try{
            // Same gates and the same daily file as debugForm(String), but without the secureDebug
            // check.
            if(isDebug() && !getFilePath().equalsIgnoreCase("-1")&& !getFilePath().equalsIgnoreCase("false")){
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat timeEntryFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = dateFormat.format(new Date(System.currentTimeMillis()));
                String timeEntry = timeEntryFormat.format(new Date(System.currentTimeMillis()));
                if(isToFile()){
                    String fileName = "";
                    if(getFilePath().equalsIgnoreCase("-1") || getFilePath().equalsIgnoreCase("")){
                        fileName = Globals.getUserEnv();
                    }else{
                        fileName = getFilePath();
                    }
                    File libdir=new File(fileName);
                    File newDir=new File(fileName);
                    if (!newDir.exists())
                        newDir.mkdir();
                    File debugLog = new File(libdir.getAbsolutePath()+"/mi-vine(m)_log_"+date+".txt");
                    if(!debugLog.isFile()){
                        debugLog.createNewFile();
                    }
                    BufferedWriter bufWrite = new BufferedWriter(new FileWriter(debugLog,true));
                    StringBuffer fileContent = new StringBuffer();
                    // Only the raw text is written, with no stamp or separators; "abc" is written
                    // as "abc \n\n".
                    fileContent.append(debugText + " \n");
                    fileContent.append("\n");
                    bufWrite.append(fileContent);
                    bufWrite.close();
                }
                dateFormat = null;
                timeEntryFormat = null;
                date = null;
                timeEntry = null;
            }
        }catch(FileNotFoundException ex){
            ex.printStackTrace();
        }catch(IOException ex){
            ex.printStackTrace();
        }
    }
    /**
     * To log a complex string to different files
     * Only outputs if debugging variable is true and file path is not "-1" or "false"
     * The date appended to the file name is the current date.
     * @param newFileName is the name of the new file
     * @param debugText is the text to be added to the debug log
     * */
    public static void debugFormNewFile(String newFileName, String debugText){
        try{
            // Same gates as debugForm(String); only the file name changes.
            if(isDebug() && !getFilePath().equalsIgnoreCase("-1")&& !getFilePath().equalsIgnoreCase("false")){
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat timeEntryFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = dateFormat.format(new Date(System.currentTimeMillis()));
                String timeEntry = timeEntryFormat.format(new Date(System.currentTimeMillis()));
                if(isToFile()){
                    String fileName = "";
                    if(getFilePath().equalsIgnoreCase("-1") || getFilePath().equalsIgnoreCase("")){
                        fileName = Globals.getUserEnv();
                    }else{
                        fileName = getFilePath();
                    }
                    File libdir=new File(fileName);
                    File newDir=new File(fileName);
                    if (!newDir.exists())
                        newDir.mkdir();
                    // newFileName is used unchanged as a path segment; with the stored path "logs"
                    // and the name "report" the file is <absolute>/logs/report_<yyyy-MM-dd>.txt,
                    // and a null name becomes "null" through string concatenation.
                    File debugLog = new File(libdir.getAbsolutePath()+"/" + newFileName + "_"+date+".txt");
                    if(!debugLog.isFile()){
                        debugLog.createNewFile();
                    }
                    BufferedWriter bufWrite = new BufferedWriter(new FileWriter(debugLog,true));
                    StringBuffer fileContent = new StringBuffer();
                    fileContent.append(debugText + " \n");
                    fileContent.append("\n");
                    bufWrite.append(fileContent);
                    bufWrite.close();
                }
                dateFormat = null;
                timeEntryFormat = null;
                date = null;
                timeEntry = null;
            }
        }catch(FileNotFoundException ex){
            ex.printStackTrace();
        }catch(IOException ex){
            ex.printStackTrace();
        }

    }
    /**
     * To log a complex string
     * Only outputs if debugging variable is true and file path is not "-1" or "false"
     * @param debugText is the text to be added to the debug log
     * */
    public static void debugForm(String debugText){
        try{
            if(isDebug() && !getFilePath().equalsIgnoreCase("-1")&& !getFilePath().equalsIgnoreCase("false")){
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat timeEntryFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = dateFormat.format(new Date(System.currentTimeMillis()));
                String timeEntry = timeEntryFormat.format(new Date(System.currentTimeMillis()));
                if(isToFile()){
                    String fileName = "";
                    // The gate above has already rejected "-1" and "false", so in this method only
                    // an empty stored path falls back to Globals.getUserEnv().
                    if(getFilePath().equalsIgnoreCase("-1") || getFilePath().equalsIgnoreCase("") ||  getFilePath().equalsIgnoreCase("false")){
                        fileName = Globals.getUserEnv();
                    }else{
                        fileName = getFilePath();
                    }
                    File libdir=new File(fileName);
                    File newDir=new File(fileName);
                    if (!newDir.exists())
                        newDir.mkdir();
                    File debugLog = new File(libdir.getAbsolutePath()+"/mi-vine(m)_log_"+date+".txt");
                    if(!debugLog.isFile()){
                        debugLog.createNewFile();
                    }
                    BufferedWriter bufWrite = new BufferedWriter(new FileWriter(debugLog,true));
                    StringBuffer fileContent = new StringBuffer();
                    // Short dashed separators set these entries apart from the banner-framed
                    // entries that share the same daily mi-vine(m)_log file.
                    fileContent.append("\n------------\n");
                    fileContent.append("Time Stamp: "+timeEntry + " \n");
                    fileContent.append("Debug Text: "+debugText + " \n");
                    fileContent.append("\n------------\n");
                    bufWrite.append(fileContent);
                    bufWrite.close();
                }
                dateFormat = null;
                timeEntryFormat = null;
                date = null;
                timeEntry = null;
            }
        }catch(FileNotFoundException ex){
            ex.printStackTrace();
        }catch(IOException ex){
            ex.printStackTrace();
        }
    }
    /**
     * To log a complex string
     * Only outputs if debugging and secureDebug variables are true and file path is not "-1" or "false"
     * @param debugText is the text to be added to the debug log
     * @param filePath is the path of the debug file
     * */
    public static void debugFormSecure(String debugText ,String filePath){
        // The filePath parameter hides the static field of the same name; the gate below still
        // reads the stored field through getFilePath().
        try{
            // A passed path is used only while the stored path is also set to something other than
            // "-1" or "false".
            if(isDebug() && isSecureDebug() && !getFilePath().equalsIgnoreCase("-1")&&
             !getFilePath().equalsIgnoreCase("false")){
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat timeEntryFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = dateFormat.format(new Date(System.currentTimeMillis()));
                String timeEntry = timeEntryFormat.format(new Date(System.currentTimeMillis()));
                if(isToFile()){
                    String fileName = "";
                    File debugLog = null;
                    // A null filePath throws NullPointerException here, which the IOException
                    // handlers do not catch.
                    if(filePath.equalsIgnoreCase("")){
                        fileName = Globals.getUserEnv();
                        File libdir=new File(fileName);
                        File newDir=new File(fileName);
                        if (!newDir.exists())
                            newDir.mkdir();
                        debugLog = new File(libdir.getAbsolutePath()+"/mi-vine(m)_log_"+date+".txt");
                    }else{
                        fileName = filePath;
                        // A non-empty passed path is used as given: its directory is not created,
                        // and the file is named debug_log_<yyyy-MM-dd>.txt rather than
                        // mi-vine(m)_log_. A missing directory makes createNewFile throw an
                        // IOException, which is caught and printed.
                        debugLog = new File(filePath+"/debug_log_"+date+".txt");
                    }
                    if(!debugLog.isFile()){
                        debugLog.createNewFile();
                    }
                    BufferedWriter bufWrite = new BufferedWriter(new FileWriter(debugLog,true));
                    StringBuffer fileContent = new StringBuffer();
                    fileContent.append("\n<-------------------------------------------------- Log Entry Starts -------------------------------------------------->\n\n");
                    fileContent.append("Time Stamp: "+timeEntry + " \n");
                    fileContent.append("Debug Text: "+debugText + " \n");
                    fileContent.append("\n<--------------------------------------------------  Log Entry ends  -------------------------------------------------->\n");
                    bufWrite.append(fileContent);
                    bufWrite.close();
                }
                dateFormat = null;
                timeEntryFormat = null;
                date = null;
                timeEntry = null;
            }
        }catch(FileNotFoundException ex){
            ex.printStackTrace();
        }catch(IOException ex){
            ex.printStackTrace();
        }
    }
    /**
     * To log a complex string
     * Only outputs if debugging variable is true and file path is not "-1" or "false"
     * @param debugText is the text to be added to the debug log
     * @param filePath is the path of the debug file
     * */
    public static void debugForm(String debugText ,String filePath){
        try{
            // Same as the debugFormSecure overload that takes a path, but without the secureDebug
            // check.
            if(isDebug()&&!getFilePath().equalsIgnoreCase("-1")&& !getFilePath().equalsIgnoreCase("false")){
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat timeEntryFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = dateFormat.format(new Date(System.currentTimeMillis()));
                String timeEntry = timeEntryFormat.format(new Date(System.currentTimeMillis()));
                if(isToFile()){
                    String fileName = "";
                    File debugLog = null;
                    if(filePath.equalsIgnoreCase("")){
                        fileName = Globals.getUserEnv();
                        File libdir=new File(fileName);
                        File newDir=new File(fileName);
                        if (!newDir.exists())
                            newDir.mkdir();
                        debugLog = new File(libdir.getAbsolutePath()+"/mi-vine(m)_log_"+date+".txt");
                    }else{
                        fileName = filePath;
                        debugLog = new File(filePath+"/debug_log_"+date+".txt");
                    }
                    if(!debugLog.isFile()){
                        debugLog.createNewFile();
                    }
                    BufferedWriter bufWrite = new BufferedWriter(new FileWriter(debugLog,true));
                    StringBuffer fileContent = new StringBuffer();
                    fileContent.append("\n<-------------------------------------------------- Log Entry Starts -------------------------------------------------->\n\n");
                    fileContent.append("Time Stamp: "+timeEntry + " \n");
                    fileContent.append("Debug Text: "+debugText + " \n");
                    fileContent.append("\n<--------------------------------------------------  Log Entry ends  -------------------------------------------------->\n");
                    bufWrite.append(fileContent);
                    bufWrite.close();
                }
                dateFormat = null;
                timeEntryFormat = null;
                date = null;
                timeEntry = null;
            }
        }catch(FileNotFoundException ex){
            ex.printStackTrace();
        }catch(IOException ex){
            ex.printStackTrace();
        }
    }
    /**
     * To log a complex string
     * @param stackTrace  A stack trace.
     */
    public static void debugForm(String localizedMessage, StackTraceElement[] stackTrace){
        try{
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat timeEntryFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The text is the message and then one line per frame; "boom" with two frames gives
            // "boom\nA.f(A.java:3)\nB.g(B.java:9)\n". A null message becomes "null", and a null
            // array throws NullPointerException, which is not caught.
            String debugText = "";
            debugText += localizedMessage;
            debugText += "\n";
            for(StackTraceElement element: stackTrace){
                debugText += element.toString();
                debugText += "\n";
            }
            if(isDebug() && !getFilePath().equalsIgnoreCase("-1")&& !getFilePath().equalsIgnoreCase("false")){
                String date = dateFormat.format(new Date(System.currentTimeMillis()));
                String timeEntry = timeEntryFormat.format(new Date(System.currentTimeMillis()));
                if(isToFile()){
                    String fileName = "";
                    // Past the gate this test cannot match, so the stored path is always used; an
                    // empty stored path gives new File(""), whose absolute path is the working
                    // directory.
                    if(getFilePath().equalsIgnoreCase("-1")|| getFilePath().equalsIgnoreCase("false")){
                        fileName = Globals.getUserEnv();
                    }else{
                        fileName = getFilePath();
                    }
                    File libdir=new File(fileName);
                    File newDir=new File(fileName);
                    if (!newDir.exists())
                        newDir.mkdir();
                    File debugLog = new File(libdir.getAbsolutePath()+"/mi-vine(m)_log_"+date+".txt");
                    if(!debugLog.isFile()){
                        debugLog.createNewFile();
                    }
                    BufferedWriter bufWrite = new BufferedWriter(new FileWriter(debugLog,true));
                    StringBuffer fileContent = new StringBuffer();
                    fileContent.append("\n<-------------------------------------------------- Log Entry Starts -------------------------------------------------->\n\n");
                    fileContent.append("Time Stamp: "+timeEntry + " \n");
                    fileContent.append("Debug Text: "+debugText + " \n");
                    fileContent.append("\n<--------------------------------------------------  Log Entry ends  -------------------------------------------------->\n");
                    bufWrite.append(fileContent);
                    bufWrite.close();
                }
                dateFormat = null;
                timeEntryFormat = null;
                date = null;
                timeEntry = null;
            }
        }catch(FileNotFoundException ex){
            ex.printStackTrace();
        }catch(IOException ex){
            ex.printStackTrace();
        }
    }
    /**
     * Builds the exception message and stack trace after an exception is thrown.
     * @param stackTrace  A stack trace.
     */
    public static void debugForm(String localizedMessage, StackTraceElement[] stackTrace, String filePath){
        try{
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat timeEntryFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String debugText = "";
            debugText += localizedMessage;
            debugText += "\n";
            for(StackTraceElement element: stackTrace){
                debugText += element.toString();
                debugText += "\n";
            }
            // Only the debug flag gates this overload; the stored path is never read, so entries
            // are written even while it is "-1".
            if(isDebug()){
                String date = dateFormat.format(new Date(System.currentTimeMillis()));
                String timeEntry = timeEntryFormat.format(new Date(System.currentTimeMillis()));
                if(isToFile()){
                    String fileName = "";
                    File debugLog = null;
                    // An empty passed path falls back to Globals.getUserEnv() and the
                    // mi-vine(m)_log_ name; any other path gets debug_log_ and is not created if
                    // missing.
                    if(filePath.equalsIgnoreCase("")){
                        fileName = Globals.getUserEnv();
                        File libdir=new File(fileName);
                        File newDir=new File(fileName);
                        if (!newDir.exists())
                            newDir.mkdir();
                        debugLog = new File(libdir.getAbsolutePath()+"/mi-vine(m)_log_"+date+".txt");
                    }else{
                        fileName = filePath;
                        debugLog = new File(filePath+"/debug_log_"+date+".txt");
                    }
                    if(!debugLog.isFile()){
                        debugLog.createNewFile();
                    }
                    BufferedWriter bufWrite = new BufferedWriter(new FileWriter(debugLog,true));
                    StringBuffer fileContent = new StringBuffer();
                    fileContent.append("\n<-------------------------------------------------- Log Entry Starts -------------------------------------------------->\n\n");
                    fileContent.append("Time Stamp: "+timeEntry + " \n");
                    fileContent.append("Debug Text: "+debugText + " \n");
                    fileContent.append("\n<--------------------------------------------------  Log Entry ends  -------------------------------------------------->\n");
                    bufWrite.append(fileContent);
                    bufWrite.close();
                }
                dateFormat = null;
                timeEntryFormat = null;
                date = null;
                timeEntry = null;
            }
        }catch(FileNotFoundException ex){
            ex.printStackTrace();
        }catch(IOException ex){
            ex.printStackTrace();
        }
    }
    /**
     * To log the time span of a query
     * @param start is the start time in milliseconds.
     * @param end is the end time in milliseconds.
     * @param queryname is the name of the query.
     * @param query is the query text.
     */
    public static void recordQueryTimeSpan(Long start, Long end, String queryname, String query){
        String debugText;
        // Reads the secureDebug field directly and treats "" as unset here. debugForm(String) then
        // also requires isDebug() and rejects "false", so all of these must hold before anything
        // is written.
        if(secureDebug && !getFilePath().equalsIgnoreCase("-1")&&
           !getFilePath().equalsIgnoreCase("")){
            debugText = "Query Name:\n";
            debugText +=queryname;
            debugText +="\n";
            debugText +="Query:\n";
            debugText +=query;
            debugText +="\n";
            // Start 1000 and end 2250 give "Query Name:\nq1\nQuery:\nSELECT 1\n0 days, 0 hours, 0
            // minutes, 1 seconds 250 ms" for the name "q1" and the query "SELECT 1".
            debugText +=getDiffInDates(start,end);
            // This delegates to debugForm(String), so the entry gets its short separators and time
            // stamp.
            debugForm(debugText);
        }
    }
    /** Returns the difference in dates. */
    private static String getDiffInDates(Long dateStrat, Long dateEnd) {
        // Returned unchanged when either time is null, for example a query that has not yet
        // finished.
        String result = "Busy";
        if(null!=dateEnd && null!=dateStrat){
            // Each division takes the whole units and the %= keeps the remainder for the next
            // unit. Example: 90061001 gives 1 day, then 3661001 gives 1 hour, 61001 gives 1
            // minute, 1001 gives 1 second and 1 ms.
            long diff = dateEnd - dateStrat;
            long numDays = diff / MS_IN_A_DAY;
            diff %= MS_IN_A_DAY;
            long numHours = diff / MS_IN_AN_HOUR;
            diff %= MS_IN_AN_HOUR;
            long numMinutes = diff / MS_IN_A_MINUTE;
            diff %= MS_IN_A_MINUTE;
            long numSeconds = diff / MS_IN_A_SECOND;
            diff %= MS_IN_A_SECOND;
            long numMilliseconds = diff;
            // Java division truncates toward zero, so a negative span makes every part negative,
            // and these tests flip days through seconds. The milliseconds keep their sign: start
            // 2500 and end 1000 give "0 days, 0 hours, 0 minutes, 1 seconds -500 ms".
            if(numDays <0){
                numDays = numDays*(-1);
            }
            if(numHours <0){
                numHours = numHours*(-1);
            }
            if(numMinutes <0){
                numMinutes = numMinutes*(-1);
            }
            if(numSeconds <0){
                numSeconds = numSeconds*(-1);
            }
            result =  (
                    numDays + " days, " +
                    numHours + " hours, " +
                    numMinutes + " minutes, " +
                    numSeconds + " seconds " + numMilliseconds + " ms" );
        }
        return result;
    }
    /** Returns whether debugging is enabled. */
    public static boolean isDebug() {
        return debug;
    }
    /** Sets whether debugging is enabled. */
    public static void setDebug(boolean aDebug) {
        // The Debugger(boolean) constructor also sets this flag.
        debug = aDebug;
    }
    /** Returns whether debug output is written to a file. */
    public static boolean isToFile() {
        return toFile;
    }
    /** Sets whether debug output is written to a file. */
    public static void setToFile(boolean aToFile) {
        // Turning this off makes every writer return after its gates without touching the disk.
        toFile = aToFile;
    }
    /** Returns a file directory path. */
    public static String getFilePath() {
        // The value is used as a directory. "-1" and "false" act as off markers for the writers
        // that read it, and recordQueryTimeSpan also treats "" as off.
        return filePath;
    }
    /** Sets a  file directory path. */
    public static void setFilePath(String afilePath) {
        // A null path makes each gate that calls equalsIgnoreCase on it throw
        // NullPointerException, which the writers' IOException handlers do not catch.
        filePath = afilePath;
    }

    /** Returns whether secure debugging is enabled. */
    public static boolean isSecureDebug() {
        return secureDebug;
    }
    /** Sets whether secure debugging is enabled. */
    public static void setSecureDebug(boolean aSecureDebug) {
        // Affects both debugFormSecure overloads and recordQueryTimeSpan, but none of the other
        // writers.
        secureDebug = aSecureDebug;
    }
}
