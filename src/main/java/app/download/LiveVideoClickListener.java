/*
 * Handles taps on a live-video row, and the type given to the constructor chooses the action. Type
 * 0 starts playback: a class whose live status is "3" either opens StreamingActivity directly or,
 * when it has download links, fills the helper's shared dialog with a quality list. Other classes
 * open a meeting link, the file link or a stream-selection dialog. Types 1 to 3 and any other
 * value open PdfViewerActivity on one of the two PDF links. All context, activity and dialog
 * access goes through the holder's LiveVideoHelper.
 */
package app.download;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.activity.PdfViewerActivity;
import com.appx.core.activity.StreamingActivity;
import com.appx.core.model.LiveVideoModel;
import com.appx.core.model.QualityModel;
import com.life.timecourses.R;

import java.util.List;

import app.utils.AppUtils;
import app.logging.Logger;

public final class LiveVideoClickListener implements View.OnClickListener {
    
    /**
     * Picks the branch in onClick. 0 plays the class, 2 and 3 pass the first PDF link, and 1 or
     * any unlisted value passes the second.
     */
    public final int type;
    
    public final LiveVideoHelper.LiveVideoHolder holder;
    public final LiveVideoModel liveVideo;
    
    public LiveVideoClickListener(LiveVideoHelper.LiveVideoHolder holder, LiveVideoModel liveVideo, int type) {
        this.type=type;
        this.holder = holder;
        this.liveVideo = liveVideo;
    }
    
    @Override
    public final void onClick(View v) {
        switch(type) {
            case 0: {
                final LiveVideoHelper.LiveVideoHolder videoHolder = this.holder;
                final LiveVideoModel video = this.liveVideo;
                // Live status is compared as the string "3", so a null status moves on to the
                // branches below.
                if ( "3".equals (video.getLiveStatus()) ) {
                    LiveVideoHelper helper = videoHolder.helper;
                List <QualityModel> qualityModelList = video.getDownloadLinks();
                // A null or empty quality list leaves nothing to choose, so StreamingActivity
                // opens at once. The same download link goes into both the url and video extras,
                // and the thumbnail goes into the youtube extra.
                if ( qualityModelList == null || qualityModelList.isEmpty() ) {
                    Logger.log ( video.toString() );
                    Intent intent2 = new Intent ( helper.context, StreamingActivity.class );
                    intent2.putExtra ( "url", video.getDownloadLink() );
                    intent2.putExtra ( "id", video.getId() );
                    intent2.putExtra ( "url2", video.getDownloadLink2() );
                    intent2.putExtra ( "quizTitleId", video.getQuizTitleId() );
                    intent2.putExtra ( "video", video.getDownloadLink() );
                    intent2.putExtra ( "title", video.getTitle() );
                    intent2.putExtra ( "youtube", video.getThumbnail() );
                    intent2.putExtra ( "chat_status", video.getChatStatus() );
                    intent2.putExtra ( "specialClass", true );
                    intent2.putExtra ( "specialCourseModel", video.getSpecialCourse() );
                    helper.context.startActivity ( intent2 );
                } else {
                    // The helper's single dialog is reused: setContentView replaces whatever an
                    // earlier tap put in it. closeButton is reassigned to the newly inflated close
                    // view before its listener is set.
                    helper.dialog.setContentView ( R.layout.select_quality_layout );
                    RecyclerView recyclerView = helper.dialog.findViewById ( R.id.qualityButtonRecycler );
                    helper.closeButton = helper.dialog.findViewById ( R.id.close );
                    helper.dialog.getWindow ().setBackgroundDrawableResource ( android.R.color.transparent );
                    QualityAdapter qualityAdapter = new QualityAdapter ( qualityModelList, video, helper );
                    recyclerView.setLayoutManager ( new LinearLayoutManager ( helper.context ) );
                    recyclerView.setAdapter ( qualityAdapter );
                    // Close code 1 goes with the quality dialog; the stream dialog below passes 0.
                    helper.closeButton.setOnClickListener ( new LiveVideoCloseListener(helper,1) );
                    helper.dialog.show ();
                }
            } else if (AppUtils.isEmpty(video.getLiveStreamLinks())||video.getLiveStreamLinks().size()<=0) {
                LiveVideoHelper helper = videoHolder.helper;
                if (!AppUtils.isBlank(video.getMeetingId())){
                    Intent intent = new Intent( "android.intent.action.VIEW", Uri.parse(video.getMeetingId()));
                    helper.activity.startActivity(intent);
                } else {
                    helper.openVideo(video,video.getFileLink(),"",true);
                }
            } else {
                // With one or more stream links, the same shared dialog is filled with a
                // StreamAdapter instead of a QualityAdapter.
                LiveVideoHelper helper = videoHolder.helper;
                helper.dialog.setContentView(R.layout.select_quality_layout);
                RecyclerView recyclerView = helper.dialog.findViewById(R.id.qualityButtonRecycler);
                helper.closeButton = helper.dialog.findViewById(R.id.close);
                helper.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                StreamAdapter qualityAdapter = new StreamAdapter(video.getLiveStreamLinks(), video, helper);
                recyclerView.setLayoutManager(new LinearLayoutManager(helper.context));
                recyclerView.setAdapter(qualityAdapter);
                helper.closeButton.setOnClickListener (new LiveVideoCloseListener(helper,0));
                helper.dialog.show();
            }
            break;
            }
            // Same viewer launch as the other PDF cases; the cases differ only in which PDF link
            // goes into the url extra.
            case 1: {
                final LiveVideoHelper.LiveVideoHolder videoHolder = this.holder;
                final LiveVideoModel video = this.liveVideo;
                Intent intent = new Intent ( videoHolder.helper.context, PdfViewerActivity.class );
                intent.putExtra ( "url", video.getPdfLink2 () );
                intent.putExtra ( "title", video.getTitle() );
                intent.putExtra ( "save_flag", video.getSaveFlag() );
                videoHolder.helper.context.startActivity ( intent );
                break;
            }
            case 2: {
                final LiveVideoHelper.LiveVideoHolder videoHolder = this.holder;
                final LiveVideoModel video = this.liveVideo;
                Intent intent = new Intent ( videoHolder.helper.context, PdfViewerActivity.class );
                intent.putExtra ( "url", video.getPdfLink () );
                intent.putExtra ( "title", video.getTitle() );
                intent.putExtra ( "save_flag", video.getSaveFlag() );
                videoHolder.helper.context.startActivity ( intent );
                break;
            }
            case 3: {
                final LiveVideoHelper.LiveVideoHolder videoHolder = this.holder;
                final LiveVideoModel video = this.liveVideo;
                Intent intent = new Intent ( videoHolder.helper.context, PdfViewerActivity.class );
                intent.putExtra ( "url", video.getPdfLink () );
                intent.putExtra ( "title", video.getTitle() );
                intent.putExtra ( "save_flag", video.getSaveFlag() );
                videoHolder.helper.context.startActivity ( intent );
                break;
            }
            default: {
                final LiveVideoHelper.LiveVideoHolder videoHolder = this.holder;
                final LiveVideoModel video = this.liveVideo;
                Intent intent = new Intent ( videoHolder.helper.context, PdfViewerActivity.class );
                intent.putExtra ( "url", video.getPdfLink2 () );
                intent.putExtra ( "title", video.getTitle () );
                intent.putExtra ( "save_flag", video.getSaveFlag() );
                videoHolder.helper.context.startActivity ( intent );
                break;
            }
        }
    }
}
