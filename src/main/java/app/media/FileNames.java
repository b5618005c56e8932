/*
 * Builds unique file names from a timestamp and a random UUID.
 */
package app.media;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class FileNames {
    private static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("'yyn_android'_yyyyMMdd_HHmmssSSS");

    public static String createUniqueName(long timestamp){
        Date date=new Date(timestamp);
        // A fixed prefix plus date and time to the millisecond, in the default time zone, then the
        // UUID's 32 hex digits with no separator.
        StringBuffer buffer=new StringBuffer(dateFormat.format(date));
        UUID uuid=UUID.randomUUID();
        buffer.append(uuid.toString().replaceAll("-",""));
        return buffer.toString();
    }
}
