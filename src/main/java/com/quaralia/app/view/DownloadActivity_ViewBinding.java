/*
 * Finds the views DownloadActivity works with by id under source, checks each against its declared
 * type and stores it in the activity's fields. unbind clears the same fields, so the activity no
 * longer holds the view tree. Each lookup is required and throws, naming the field, when the id is
 * absent or the view has another type.
 */
package com.quaralia.app.view;

import android.view.View;
import android.widget.*;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaralia.app.R;
import com.quaralia.ui.widget.NbImageView;

public class DownloadActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until the first unbind; a null value means the bindings are already
     * cleared.
     */
    private DownloadActivity target;

    public DownloadActivity_ViewBinding(DownloadActivity target, View source) {
        this.target = target;
        target.ivFileType = Utils.findRequiredViewAsType(source, R.id.iv_file_type, "field 'ivFileType'", ImageView.class);
        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
        target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.nivStop = Utils.findRequiredViewAsType(source, R.id.niv_stop, "field 'nivStop'", NbImageView.class);
        target.tvDownloadStatus = Utils.findRequiredViewAsType(source, R.id.tv_download_status, "field 'tvDownloadStatus'", TextView.class);
        target.tvDownloadPercent = Utils.findRequiredViewAsType(source, R.id.tv_download_percent, "field 'tvDownloadPercent'", TextView.class);
        // ntv_open and ntv_start must be Button instances in the layout, or this lookup throws.
        target.ntvOpen = Utils.findRequiredViewAsType(source, R.id.ntv_open, "field 'ntvOpen'", Button.class);
        target.ntvStart = Utils.findRequiredViewAsType(source, R.id.ntv_start, "field 'ntvStart'", Button.class);
    }

    @Override
    public void unbind() {
        DownloadActivity target = this.target;
        // Guards against a repeat unbind, since target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivFileType = null;
        target.tvFileName = null;
        target.tvFileSize = null;
        target.pb = null;
        target.nivStop = null;
        target.tvDownloadStatus = null;
        target.tvDownloadPercent = null;
        target.ntvOpen = null;
        target.ntvStart = null;
    }
}
