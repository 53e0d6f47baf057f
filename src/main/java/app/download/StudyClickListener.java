/*
 * Handles taps on a study-material row, and the type chooses the action. Types 0 and 1 open the
 * PDF link in PdfViewerActivity and disable the row's action button while a delayed task is
 * pending. Type 2 starts a purchase through StudyMaterialActivity for items that are not free, and
 * any other type opens the demo PDF. The holder supplies both the button and the helper's context.
 */
package app.download;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.appx.core.activity.PdfViewerActivity;
import com.appx.core.activity.StudyMaterialActivity;
import com.appx.core.model.StudyModel;

public final class StudyClickListener implements View.OnClickListener {
    
    public final int type;
    
    public final StudyAdapter.StudyItemHolder holder;
    public final StudyModel model;
    
    public StudyClickListener(StudyAdapter.StudyItemHolder holder, StudyModel model, int type) {
        this.type=type;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        switch(type) {

            case 0: {
                final StudyAdapter.StudyItemHolder itemHolder = this.holder;
                final StudyModel study = this.model;
                // Disabled before the viewer starts so that repeated taps do not launch it again.
                // ReenableTask is posted with the same type to run 2500 ms later on the current
                // thread's looper.
                itemHolder.binding.actionButton.setEnabled ( false );
                new Handler ().postDelayed ( new ReenableTask(itemHolder,0), 2500 );
                Intent intent = new Intent ( itemHolder.helper.context, PdfViewerActivity.class );
                intent.putExtra ( "title", study.getTitle () );
                intent.putExtra ( "url", study.getPdfLink () );
                intent.putExtra ( "save_flag", study.getSaveFlag() );
                itemHolder.helper.context.startActivity ( intent );
                break;
            }

            case 1: {
                final StudyAdapter.StudyItemHolder itemHolder = this.holder;
                final StudyModel study = this.model;
                itemHolder.binding.actionButton.setEnabled ( false );
                new Handler ().postDelayed ( new ReenableTask(itemHolder,1), 2500 );
                Intent intent = new Intent ( itemHolder.helper.context, PdfViewerActivity.class );
                intent.putExtra ( "title", study.getTitle () );
                intent.putExtra ( "url", study.getPdfLink () );
                intent.putExtra ( "save_flag", study.getSaveFlag() );
                itemHolder.helper.context.startActivity ( intent );
                break;
            }

            case 2: {
                final StudyAdapter.StudyItemHolder itemHolder = this.holder;
                final StudyModel study = this.model;
                // Free status is parsed as an integer, so null or non-numeric text throws
                // NumberFormatException. Only values other than 1 go on, and only when the context
                // is a StudyMaterialActivity; the call then passes the parsed id and 2.
                if(Integer.parseInt(study.getFreeStatus()) != 1){
                    if(itemHolder.helper.context instanceof StudyMaterialActivity){
                        ((StudyMaterialActivity) itemHolder.helper.context).buyStudyMaterial ( Integer.parseInt ( study.getId () ), 2, study.getTitle (), study );
                    }
                }
                break;
            }

            default: {
                final StudyAdapter.StudyItemHolder itemHolder = this.holder;
                final StudyModel study = this.model;
                // The demo viewer gets no save_flag extra and leaves the button enabled.
                Intent intent = new Intent ( itemHolder.helper.context, PdfViewerActivity.class );
                intent.putExtra ( "title", study.getTitle () );
                intent.putExtra ( "url", study.getDemoPdf() );
                itemHolder.helper.context.startActivity ( intent );
                break;
            }
        }
    }
}
