/*
 * Holds a media bucket's id, display name and url. Equality and hashCode rest on the id alone, so
 * two entries with the same id but different names or urls count as one in a set or map.
 */
package lorlario.videojoiner.Video_Gallary;

public class BucketEntry {
    public int bucketId;
    public String bucketName;
    public String  bucketUrl = null ;

    public BucketEntry(int bucketId, String bucketName, String bucketUrl)
    {
        this.bucketId = bucketId;
        // A null name becomes an empty string, so callers can read bucketName without a null
        // check.
        this.bucketName = ensureNotNull( bucketName );
        this.bucketUrl = bucketUrl;
    }

    public static String ensureNotNull(String value) {
        return (value == null) ? "" : value;
    }

    public boolean equals(Object object) {
        boolean result = false;
        if (object instanceof BucketEntry)
        {
            BucketEntry bucketEntry = (BucketEntry) object;
            if ((bucketEntry.bucketId == bucketId))
            {
                result = true;
            }
        }
        return result;
    }

    public int hashCode() {
        return bucketId;
    }
}
