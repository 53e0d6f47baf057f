package app.layout.binding;

/** The binding of a section included in the video player layout (VideoPlayerViews); nothing reads its views yet. */
public final class QuestionViews {
}
