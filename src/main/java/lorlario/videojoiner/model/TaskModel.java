/*
 * Describes one processing task that Room stores as an entity, with ItemConverters registered as
 * its type converter, and that Android components pass to each other as a Parcelable.
 * writeToParcel and the Parcel constructor must stay in step field by field. subcommandString and
 * subVideoSourcePathSub are not written to the parcel, so an unparcelled copy holds their
 * empty-string defaults.
 */
package lorlario.videojoiner.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.os.Parcel;
import android.os.Parcelable;

import lorlario.videojoiner.Database.TypeConverter.ItemConverters;

@Entity
@TypeConverters(ItemConverters.class)
public class TaskModel implements Parcelable {
    /**
     * Room assigns a fresh id when a row is inserted with videoid 0, the int default.
     */
    @PrimaryKey(autoGenerate = true)
    public int videoid;
    public int notificationId=1;
    public String key_id="";
    public String[] command;
    public int progress=0;
    public String title="";
    public String duration="";
    public String VideoSourcePath="";
    public String VideoDestinationPath="";
    public String type = "";
    public String commandString="";
    public String subcommandString="";
    public String subVideoSourcePathSub="";
    public long totalDuration;
    public int status=0;
    public boolean selected=false;

    public String imagePath="";

    public TaskModel() {
    }

    /**
     * Reads fields in exactly the order, and with the types, that writeToParcel writes them; a
     * mismatch would shift every later read.
     */
    protected TaskModel(Parcel in) {
        videoid = in.readInt();
        notificationId = in.readInt();
        key_id = in.readString();
        command = in.createStringArray();
        progress = in.readInt();
        title = in.readString();
        duration = in.readString();
        VideoSourcePath = in.readString();
        VideoDestinationPath = in.readString();
        type = in.readString();
        commandString = in.readString();
        totalDuration = in.readLong();
        status = in.readInt();
        // The byte is written as 1 or 0; any nonzero value reads back as true.
        selected = in.readByte()!=0;
        imagePath = in.readString();
    }



    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(videoid);
        dest.writeInt(notificationId);
        dest.writeString(key_id);
        dest.writeStringArray(command);
        dest.writeInt(progress);
        dest.writeString(title);
        dest.writeString(duration);
        dest.writeString(VideoSourcePath);
        dest.writeString(VideoDestinationPath);
        dest.writeString(type);
        dest.writeString(commandString);
        dest.writeLong(totalDuration);
        dest.writeInt(status);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(imagePath);
    }

    /**
     * Android looks up this static CREATOR to rebuild TaskModel objects from a Parcel; newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<TaskModel> CREATOR = new Creator<TaskModel>() {
        @Override
        public TaskModel createFromParcel(Parcel in) {
            return new TaskModel(in);
        }

        @Override
        public TaskModel[] newArray(int size) {
            return new TaskModel[size];
        }
    };
}
