/*
 * Shows a centered dialog with five rating bars and a text line describing one review. Views are
 * looked up in onCreate, which runs when the dialog is first created or shown, so setCommentData
 * only works after that point.
 */
package com.talnefen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talnefen.model.Comment;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CommentDetailDialog extends Dialog {
    private Context context;

    private MaterialRatingBar cleanRatingBar;
    private MaterialRatingBar serviceRatingBar;
    private MaterialRatingBar facilityRatingBar;
    private MaterialRatingBar transportRatingBar;
    private MaterialRatingBar environmentRatingBar;
    private TextView commentText;

    public CommentDetailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because the window
        // rejects feature requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_comment_detail);
        getWindow().setLayout(Utils.dp2px(320), WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        cleanRatingBar = (MaterialRatingBar) findViewById(R.id.clean_rating_bar);
        serviceRatingBar = (MaterialRatingBar) findViewById(R.id.service_rating_bar);
        facilityRatingBar = (MaterialRatingBar) findViewById(R.id.facility_rating_bar);
        transportRatingBar = (MaterialRatingBar) findViewById(R.id.transport_rating_bar);
        environmentRatingBar = (MaterialRatingBar) findViewById(R.id.environment_rating_bar);
        commentText = (TextView) findViewById(R.id.comment);
    }

    public void setCommentData(Comment data) {
        // Each score is converted with Float.valueOf before being set, one bar per rating category
        // of the Comment.
        cleanRatingBar.setRating(Float.valueOf(data.getClean()));
        serviceRatingBar.setRating(Float.valueOf(data.getService()));
        facilityRatingBar.setRating(Float.valueOf(data.getFacility()));
        transportRatingBar.setRating(Float.valueOf(data.getTransport()));
        environmentRatingBar.setRating(Float.valueOf(data.getEnvironment()));
        // The text line joins the reviewer's name, a fixed label and the comment body, giving for
        // example "name评价:text".
        commentText.setText(data.getUser_name() + "评价:" + data.getComment());
    }
}
