package lorlario.videojoiner.getdirectory;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lorlario.videojoiner.R;
import lorlario.videojoiner.databinding.DocumentSelectLayoutDialogBinding;
import lorlario.videojoiner.getdirectory.Adapter.List_Adapter;
import lorlario.videojoiner.getdirectory.Model.ListItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Folder picker dialog. It starts at the external storage root and lists the folders of the
 * current folder; a tap on one goes into it, the arrow goes back up, and OK hands the current
 * folder's path to the delegate.
 */
public class DirectoryFragment_Browse extends AppCompatDialogFragment {

    private DocumentSelectLayoutDialogBinding mBinding;
    private DocumentSelectActivityDelegate delegate;
    private List_Adapter adapter;
    private ArrayList<ListItem> items = new ArrayList<>();
    private File rootDir;
    private File currentDir;

    public void setDelegate(DocumentSelectActivityDelegate delegate) {
        this.delegate = delegate;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.document_select_layout_dialog, container, false);
        mBinding.setMealplanday(this);
        init();
        return mBinding.getRoot();
    }

    public void init() {
        adapter = new List_Adapter(getActivity());
        mBinding.recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.recycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new List_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Row 0 leads back to the storage root; the others are folders of the current one.
                listFolder(items.get(position).file);
            }
        });

        mBinding.imgArrowLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The storage root is the top; the arrow does nothing there.
                if (!currentDir.equals(rootDir)) {
                    listFolder(currentDir.getParentFile());
                }
            }
        });
        mBinding.cardviewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> files = new ArrayList<>();
                files.add(currentDir.getAbsolutePath());
                delegate.didSelectFiles(DirectoryFragment_Browse.this, files);
                dismiss();
            }
        });
        mBinding.cardviewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        delegate.startDocumentSelectActivity();
        rootDir = Environment.getExternalStorageDirectory();
        listFolder(rootDir);
    }

    /**
     * Shows the visible subfolders of dir, by name, under a first row for the storage root.
     */
    private void listFolder(File dir) {
        currentDir = dir;
        items = new ArrayList<>();

        ListItem rootItem = new ListItem();
        rootItem.icon = R.drawable.ic_folder;
        rootItem.title = "ExternalStorage";
        rootItem.subtitle = rootDir.getAbsolutePath();
        rootItem.file = rootDir;
        items.add(rootItem);

        ArrayList<File> folders = new ArrayList<>();
        File[] children = dir.listFiles();
        // listFiles is null for a folder that cannot be read, which then shows as empty.
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory() && !child.isHidden()) {
                    folders.add(child);
                }
            }
        }
        Collections.sort(folders, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                return f1.getName().compareToIgnoreCase(f2.getName());
            }
        });
        for (File folder : folders) {
            ListItem item = new ListItem();
            item.icon = R.drawable.ic_folder;
            item.title = folder.getName();
            item.subtitle = "Folder";
            item.fileCount = countFiles(folder);
            item.file = folder;
            items.add(item);
        }

        adapter.setModule(items);
        mBinding.searchEmptyView.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
        mBinding.txtPath.setText(dir.getAbsolutePath());
        delegate.updateToolBarName(dir.getName());
    }

    private int countFiles(File folder) {
        int count = 0;
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isFile()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Implemented by the screen that opens the picker. startDocumentSelectActivity is called once
     * when the picker opens, updateToolBarName on every folder shown, didSelectFiles with the
     * chosen folder's path as the only entry.
     */
    public interface DocumentSelectActivityDelegate {
        void startDocumentSelectActivity();

        void didSelectFiles(DirectoryFragment_Browse activity, ArrayList<String> files);

        void updateToolBarName(String folderName);
    }
}
