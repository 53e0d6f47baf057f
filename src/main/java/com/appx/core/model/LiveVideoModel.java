/*
 * Holds everything known about one live or recorded video: ids, title, thumbnail, course,
 * schedule, quiz ids, links and flags. Each value is exposed by a getter, and the class never sets
 * any of them itself. Flags such as isPremiere, ytFlag, liveRewindEnable, chatStatus, liveStatus
 * and saveFlag are Strings, so checks on them compare text. toString renders the whole object,
 * nested quality lists included, as JSON with Gson.
 */
package com.appx.core.model;

import java.util.List;

public class LiveVideoModel {
    private String id;
    private String title;
    private String isPremiere;
    private String recordingSchedule;
    private String thumbnail;
    private String courseId;
    private String videoId;
    private String ytFlag;
    private String liveRewindEnable;
    private String chatStatus;
    private String liveQuizId;
    private String liveStatus;
    /**
     * A list of QualityModel entries kept apart from the single downloadLink and downloadLink2
     * strings; any of them may be null.
     */
    private List<QualityModel> downloadLinks;
    private String downloadLink;
    private String downloadLink2;
    private String quizTitleId;
    private String specialCourse;
    /**
     * Stream variants as QualityModel entries, null when none were set.
     */
    private List<QualityModel> liveStreamLinks;
    private String meetingId;
    private String fileLink;
    private String pdfLink;
    private String pdfLink2;
    private String saveFlag;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getIsPremiere() { return isPremiere; }
    public String getRecordingSchedule() { return recordingSchedule; }
    public String getThumbnail() { return thumbnail; }
    public String getCourseId() { return courseId; }
    /**
     * Returns the same courseId field as getCourseId, under another name.
     */
    public String getCourseID() { return courseId; }
    public String getVideoId() { return videoId; }
    public String getYtFlag() { return ytFlag; }
    public String getLiveRewindEnable() { return liveRewindEnable; }
    public String getChatStatus() { return chatStatus; }
    public String getLiveQuizId() { return liveQuizId; }
    public String getLiveStatus() { return liveStatus; }
    public List<QualityModel> getDownloadLinks() { return downloadLinks; }
    public String getDownloadLink() { return downloadLink; }
    public String getDownloadLink2() { return downloadLink2; }
    public String getQuizTitleId() { return quizTitleId; }
    public String getSpecialCourse() { return specialCourse; }
    public List<QualityModel> getLiveStreamLinks() { return liveStreamLinks; }
    public String getMeetingId() { return meetingId; }
    public String getFileLink() { return fileLink; }
    public String getPdfLink() { return pdfLink; }
    public String getPdfLink2() { return pdfLink2; }
    public String getSaveFlag() { return saveFlag; }
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
