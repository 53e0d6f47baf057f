package view;

import app.view.SubjectiveTestView;

/** A screen that uploads a subjective answer sheet and hears when the server has it. */
public interface UploadListener extends SubjectiveTestView {
}
