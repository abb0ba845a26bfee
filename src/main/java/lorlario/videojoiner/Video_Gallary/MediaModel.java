/*
 * Holds one media entry: its URLs, local audio path, text, flags, album id, modification time,
 * index and audio duration. It is Parcelable, so it can be written to and read from a Parcel.
 * writeToParcel writes the twelve fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR uses that constructor to rebuild single instances and arrays.
 * getNewModelInstance makes a field-by-field copy that leaves out one field.
 */
package lorlario.videojoiner.Video_Gallary;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaModel implements Parcelable {

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
    public String url = null;
    public String imageServerURl = null;
    public String Audiourl = null;
    public boolean status = false;
    public String index = null;
    public long albumId;
    public long dateModified;
    public String Id;
    public String audioPath;
    public String text;
    public boolean isfromPhone;
    public long audioDuration;

    public MediaModel() {
    }

    /**
     * Reads must match writeToParcel exactly. The order is url, imageServerURl, Audiourl, Id,
     * audioPath, text, isfromPhone, status, index, albumId, dateModified, audioDuration. Adding or
     * reordering a field means changing both methods together.
     */
    protected MediaModel(Parcel in) {
        url = in.readString();
        imageServerURl = in.readString();
        Audiourl = in.readString();
        Id = in.readString();
        audioPath = in.readString();
        text = in.readString();
        // Booleans travel as single bytes, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        isfromPhone = in.readByte() != 0;
        status = in.readByte() != 0;
        index = in.readString();
        albumId = in.readLong();
        dateModified = in.readLong();
        audioDuration = in.readLong();
    }

    public MediaModel(String url, boolean status) {
        this.url = url;
        this.status = status;
    }

    public MediaModel(String url, boolean status, long AlbumId, boolean isfromphone, long audioDuration) {
        this.url = url;
        this.status = status;
        this.albumId = AlbumId;
        this.isfromPhone = isfromphone;
        this.audioDuration = audioDuration;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(imageServerURl);
        dest.writeString(Audiourl);
        dest.writeString(Id);
        dest.writeString(audioPath);
        dest.writeString(text);
        dest.writeByte((byte) (isfromPhone ? 1 : 0));
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(index);
        dest.writeLong(albumId);
        dest.writeLong(dateModified);
        dest.writeLong(audioDuration);
    }

    /**
     * Copies eleven of the twelve fields into a new object. audioDuration is not copied, so it is
     * 0 in the copy. String fields are shared by reference, and the receiver's own fields are
     * never read.
     */
    public MediaModel getNewModelInstance(MediaModel mediaModelOld) {

        MediaModel mediaModel = new MediaModel();

        mediaModel.albumId = mediaModelOld.albumId;
        mediaModel.audioPath = mediaModelOld.audioPath;
        mediaModel.Audiourl = mediaModelOld.Audiourl;
        mediaModel.dateModified = mediaModelOld.dateModified;
        mediaModel.Id = mediaModelOld.Id;
        mediaModel.imageServerURl = mediaModelOld.imageServerURl;
        mediaModel.index = mediaModelOld.index;
        mediaModel.isfromPhone = mediaModelOld.isfromPhone;
        mediaModel.status = mediaModelOld.status;
        mediaModel.text = mediaModelOld.text;
        mediaModel.url = mediaModelOld.url;

        return mediaModel;
    }

}
