/*
 * Formats and parses dates with shared static DateFormat instances: German short date and time,
 * German medium time, and a UK long date-time that getGMTString rewrites into an abbreviated form.
 * DateFormat is not thread-safe, so every method that touches a formatter is synchronized on the
 * class, and the timestamp helpers reach the formatters only through those methods.
 */
package fu.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

  /** zum Konvertieren in's Deutsche **/
  static DateFormat germDate = null;
  static DateFormat germTime = null;
  static DateFormat germTimeMed = null;
  static DateFormat germDateTime = null;
  static DateFormat gmtDateTime = null;

    static {
	// The formatters are built once, when the class loads, and each uses the JVM's default time
	// zone.
	germDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.GERMAN); 
	germTime = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.GERMAN);
	germTimeMed = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.GERMAN);
	germDateTime = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.GERMAN); 
	gmtDateTime = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, Locale.UK);
    }
    
    /** xxx Den Internet-timestamp aus Server-PC-Zeit bauen **/
    public static synchronized String getGMTString(Date date){
	// Dashes become spaces, full month names are cut to three letters (May already has three),
	// commas are removed, and the zone text BDT is replaced by +0200.
	String b = gmtDateTime.format(date).replace('-',' ');
	b = StringUtil.replaceString("January", "Jan", b);
	b = StringUtil.replaceString("February", "Feb", b);
	b = StringUtil.replaceString("March", "Mar", b);
	b = StringUtil.replaceString("April", "Apr", b);
	b = StringUtil.replaceString("June", "Jun", b);
	b = StringUtil.replaceString("July", "Jul", b);
	b = StringUtil.replaceString("August", "Aug", b);
	b = StringUtil.replaceString("September", "Sep", b);
	b = StringUtil.replaceString("October", "Oct", b);
	b = StringUtil.replaceString("November", "Nov", b);
	b = StringUtil.replaceString("December", "Dec", b);
	b = StringUtil.replaceString(",", "", b);
	b = StringUtil.replaceString("BDT", " +0200", b);
	return b;
    }

    
  /** xxx Datum in's Deutsche wandeln.  */ 
  public static synchronized String getEuroString(Date d) {
    return(germDate.format(d));
  }
  public static synchronized String getTimeString(Date d) {
    return(germTime.format(d));
  }
  public static synchronized String getTimeString(Date d,boolean med) {
    if (med)
      return(germTimeMed.format(d));
    else
	return(germTime.format(d));
  }

  /** xxx Datum und Uhrzeit im deutschen Format einlesen.  */ 
  public static synchronized Date getEuroDate(String date, String time){
    try {
      // Date and time are joined with a space and parsed as one German SHORT date-time;
      // unparseable input returns null instead of throwing.
      return(germDateTime.parse(date+" "+time) );
    }catch(ParseException pe ){ 
      return null;
    }
  }
  
  public static String timeStampString() {
    // One Date serves both parts, so the date and the time describe the same instant.
    Date date = new java.util.Date();
    return(getEuroString(date)+" "+getTimeString(date));
  }

  public static String shortTimeStampString() {
    Date date = new java.util.Date();
    return(getTimeString(date));
  }

  public static String shortTimeStampString(boolean med) {
    Date date = new java.util.Date();
    return(getTimeString(date,med));
  }

}
