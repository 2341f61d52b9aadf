/*
 * Lets the user choose a folder on external storage. It starts at the storage root and lists the
 * sorted subfolders of currentFolder, with a "Parent Folder" row first whenever showingParent is
 * set. Tapping a row moves currentFolder and rebuilds the list in place. The OK button, through
 * FolderPickerButtonCallback, passes currentFolder to the host's FileCallback, which onAttach
 * casts the activity to.
 */
package tk.ixdenor.instacrop;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderPickerDialog extends android.support.v4.app.DialogFragment implements com.afollestad.materialdialogs.MaterialDialog.ListCallback
{

    File currentFolder;
    private boolean showingParent = false;
    private File[] subFolders;
    FileCallback callback;
    private final com.afollestad.materialdialogs.MaterialDialog.ButtonCallback buttonCallback = new FolderPickerButtonCallback(this);

    public FolderPickerDialog()
    {
        currentFolder = Environment.getExternalStorageDirectory();
        // The first listing is built at construction, so onCreateDialog has its items ready.
        subFolders = listSubFolders();
    }

    File[] listSubFolders()
    {
        File[] folders = currentFolder.listFiles();
        // A folder that cannot be read lists as null: it is shown as empty
        if (folders == null) folders = new File[0];
        // Plain files are dropped; only directories are kept and then sorted by
        // FileNameComparator.
        List<File> result = new ArrayList<File>();
        for (File folder : folders)
            if (folder.isDirectory())
                result.add(folder);
        Collections.sort(result, new FileNameComparator());
        return result.toArray(new File[result.size()]);
    }

    String[] getFolderNames()
    {
        // With showingParent set and subfolders A and B, the names are "Parent Folder", "A", "B",
        // so row i maps to subFolders[i - 1].
        String[] results = new String[subFolders.length + (showingParent ? 1 : 0)];
        if (showingParent) results[0] = "Parent Folder";
        for (int i = 0; i < subFolders.length; i++)
            results[showingParent ? i + 1 : i] = subFolders[i].getName();
        return results;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        callback = (FileCallback) activity;
    }

    public void showPicker(android.support.v7.app.AppCompatActivity context)
    {
        show(context.getSupportFragmentManager(), "FOLDER_SELECTOR");
    }

    @Override
    public void onSelection(com.afollestad.materialdialogs.MaterialDialog materialDialog, View view, int i, CharSequence charSequence)
    {
        if (showingParent && i == 0)
        {
            // Selected parent folder
            currentFolder = currentFolder.getParentFile();
            // The parent row is hidden only when the new folder sits directly under the storage
            // root's parent.
            showingParent = !currentFolder.getParent()
                    .equals(Environment.getExternalStorageDirectory().getParentFile().getAbsolutePath());
        } else {
            // Selected child folder
            currentFolder = subFolders[showingParent ? i - 1 : i];
            showingParent = true;
        }
        // Landing on the storage root always hides the parent row, so browsing cannot go above the
        // root.
        if (currentFolder.getAbsolutePath().equals(Environment.getExternalStorageDirectory().getAbsolutePath()))
        {
            currentFolder = Environment.getExternalStorageDirectory();
            showingParent = false;
        }
        subFolders = listSubFolders();
        // The MaterialDialog built in onCreateDialog is updated in place, so the dialog stays open
        // while browsing.
        final com.afollestad.materialdialogs.MaterialDialog dialog = (com.afollestad.materialdialogs.MaterialDialog) getDialog();
        dialog.setTitle(currentFolder.getAbsolutePath());
        dialog.setItems(getFolderNames());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // autoDismiss(false) stops row taps from closing the dialog; the button callback dismisses
        // it itself.
        return new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                .title(currentFolder.getAbsolutePath())
                .items(getFolderNames())
                .itemsCallback(this)
                .callback(buttonCallback)
                .autoDismiss(false)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .build();
    }
}
