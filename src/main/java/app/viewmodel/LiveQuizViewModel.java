/*
 * Follows a live quiz stored in Firebase Realtime Database under livequiz/<id>, and keeps per-user
 * quiz progress in shared preferences. observeLiveQuiz attaches one value listener that pushes
 * each snapshot to the LiveQuizView, showing the quiz end when the node is empty;
 * stopObservingLiveQuiz detaches it. The quizListener field holds only the latest listener, so
 * each observe call needs a stop for the same id before another video is observed. submitAnswer
 * appends the user's profile and a timestamp under the quiz's attempts for one question.
 */
package app.viewmodel;

import android.app.Application;
import android.preference.PreferenceManager;

import com.appx.core.model.LiveQuizResponseModel;
import com.appx.core.model.LiveQuizSubmitAnswerModel;

import app.view.LiveQuizView;
import app.logging.Logger;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import app.text.StringFormatter;
import app.utils.AppUtils;

public class LiveQuizViewModel extends BaseViewModel2 {

    public ValueEventListener quizListener;
    public DatabaseReference database;

    public LiveQuizViewModel(Application application) {
        super(application);
        // All reads and writes below go through this root reference of the database at the given
        // URL.
        database = FirebaseDatabase.getInstance("https://learning-db.example/").getReference();
    }

    public void observeLiveQuiz(LiveQuizView liveQuizView, String videoId) {
        Logger.log(StringFormatter.concat("VideoId : ", videoId));
        quizListener = new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Logger.log("onCancelled : " + databaseError.toString());
            }

            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                // A missing or deleted livequiz node reads as null, which means the quiz is over;
                // the listener stays attached, so a later value shows the quiz again.
                if (dataSnapshot.getValue() == null) {
                    Logger.log("No Live Quiz Found");
                    liveQuizView.showLiveQuizEnd();
                } else {
                    Logger.log("Hi");
                    LiveQuizResponseModel liveQuizResponseModel = dataSnapshot.getValue(LiveQuizResponseModel.class);
                    liveQuizView.showLiveQuizResponse(liveQuizResponseModel);
                }
            }
        };
        // addValueEventListener fires once with the current value and again on every change until
        // it is removed.
        database.child("livequiz").child(videoId).addValueEventListener(quizListener);
    }

    public void stopObservingLiveQuiz(String videoId) {
        if (quizListener != null) {
            database.child("livequiz").child(videoId).removeEventListener(quizListener);
        }
    }


    public void setCurrentLiveQuizId(String currentLiveQuizId) {
        editor.putString("CURRENT_LIVE_QUIZ_ID", currentLiveQuizId);
        editor.commit();
    }

    public String getCurrentLiveQuizId() {
        // "-1" is returned when no quiz id has been stored.
        return sharedPreferences.getString("CURRENT_LIVE_QUIZ_ID", "-1");
    }

    public void setRightAnswerCount(int rightAnswerCount) {
        editor.putInt("LIVE_QUIZ_RIGHT_ANSWER_COUNT", rightAnswerCount);
        editor.commit();
    }

    public int getRightAnswerCount() {
        return sharedPreferences.getInt("LIVE_QUIZ_RIGHT_ANSWER_COUNT", 0);
    }

    public int getLastSelectedAnswer() {
        return sharedPreferences.getInt("LIVE_QUIZ_LAST_SELECTED_ANSWER", -1);
    }

    public void setLastQuestionId(String questionId) {
        editor.putString("LIVE_QUIZ_LAST_QUESTION_ID", questionId);
        editor.commit();
    }

    public String getLastQuestionId() {
        return sharedPreferences.getString("LIVE_QUIZ_LAST_QUESTION_ID", "");
    }

    public void submitAnswer(String quizId, String questionId) {
        // Nothing is sent when the question id is blank.
        if (AppUtils.isBlank(questionId)) return;
        LiveQuizSubmitAnswerModel model = new LiveQuizSubmitAnswerModel(loginManager.getUserId(), PreferenceManager.getDefaultSharedPreferences(loginManager.context).getString("username", ""), loginManager.getName(), loginManager.getEmail(), loginManager.getPhone(), System.currentTimeMillis());
        Logger.log(model.toString() + " , Quiz Id : " + quizId + " , Question Id : " + questionId);
        // push() makes a new child with a generated key, so each call adds another attempt record
        // instead of overwriting one; the outcome is only logged.
        database.child("livequiz").child(quizId).child("attempts").child(questionId).push().setValue(model)
                .addOnSuccessListener(done -> Logger.log("Answer submitted")).addOnFailureListener(e -> Logger.log("Answer not submitted: " + e.getMessage()));
    }

}
