/*
 * Publishes a post made of text plus either selected images or one recorded video for
 * ReleaseDynamicActivity. prepareMedia first fills the image grid or the video manager and sets
 * releaseType. publish then turns those media items into DynamicDraft entries in a fresh
 * ReleaseDynamicData. The drafts pass through a callback-driven chain: uploadPendingFiles
 * compresses image drafts one at a time, uploadNextFile and uploadFile upload drafts in list order
 * with uploadIndex marking the current one, and submitDynamic posts the collected server ids. Each
 * step starts the next from an asynchronous callback.
 */
package com.cyvaza.belriza.jya_dynamics.release;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvelio.ui.image.model.SelectedImage;
import com.syvelio.ui.image.store.SelectedImages;
import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.preview.MediaItem;
import com.cyvaza.belriza.jya_dynamics.media.manager.DynamicManager;
import com.cyvaza.belriza.jya_dynamics.media.imagegrid.ImageGridManager;
import com.cyvaza.belriza.jya_dynamics.release.draft.DynamicDraft;
import com.cyvaza.belriza.jya_dynamics.release.draft.ReleaseDynamicData;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.feature.BaseFileUploader;
import com.cyvaza.belriza.jya_framework.compress.CompressListener;
import com.cyvaza.belriza.jya_framework.compress.CompressTask;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.ImageUtils;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;
import com.belriza.jya_framework_video.RecordFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import syvelio.mage.log.Logger;
import syvelio.mage.net.request.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 发布动态：先压缩并逐个上传图片或视频文件，再提交动态内容
 */
public class ReleaseDynamicPresenter {

    /**
     * Replaced on every publish call; its item list is the queue that compression, upload and
     * submission all walk, and each draft's position receives its server pid after upload.
     */
    ReleaseDynamicData releaseData;

    public int maxTextLength = 140;

    /**
     * Picks the media path: "2" builds image drafts, "3" builds cover and video drafts; the
     * initial "-1" or any other value makes publish return before loading or uploading.
     */
    String releaseType = "-1";

    ReleaseDynamicActivity activity;

    public ReleaseDynamicPresenter(ReleaseDynamicActivity activity) {
        this.activity = activity;
    }

    public String getReleaseType() {
        return releaseType;
    }

    // 标记当前上传文件游标，初始为0
    private int uploadIndex = 0;

    public void publish(String dynamicText) {

        releaseData = new ReleaseDynamicData();
        releaseData.setContent(dynamicText);
        // The cursor must restart at zero because uploadNextFile and the upload callback index the
        // new item list with it; a value left by a run that failed midway would start at the wrong
        // draft.
        uploadIndex = 0;

        // Rejects only when all three are empty: no text, no grid images and no video items. Text
        // alone passes this check but still needs releaseType "2" or "3" below.
        if (TextUtils.isEmpty(dynamicText) && ImageGridManager.getInstance().getSize() == 0 && DynamicManager.getInstance().getSize() == 0) {
            activity.showError2(activity.getStringRes(R.string.jya_dynamic_hint_intput_empty));
            return;
        }

        // 如果是图片
        if (releaseType.equals("2")) {

            // 将图片添加到上传的文件列表里面
            List<MediaItem> items = ImageGridManager.getInstance().getItems();
            for (MediaItem item : items) {
                // For images, prepareMedia stored the local file name in videoPath, the page index
                // in remoteUrl and the index in coverUrl; content "1" marks an image draft, and
                // compressFile later overwrites title and imageUrl with width and height.
                DynamicDraft file = new DynamicDraft(item.getVideoPath());
                file.setTitle(item.getRemoteUrl());
                file.setImageUrl(item.getCoverUrl());
                file.setContent("1");
                releaseData.getItems().add(file);
            }
        } else {
            //视频动态
            if (releaseType.equals("3")) {
                addVideoFiles();
            } else {
                return;
            }
        }

        //提交数据
        activity.showLoading();
        // Loading stays visible until submitDynamic gets a response or a compression or upload
        // error dismisses it.
        uploadPendingFiles();
    }

    /**
     * Reads only the first DynamicManager item and appends the cover at index 0 and the video at
     * index 1; submitDynamic takes pid and vid from exactly those positions.
     */
    private void addVideoFiles() {
        //加视频
        MediaItem item = DynamicManager.getInstance().get(0);
        //视频封面
        DynamicDraft cover = new DynamicDraft(item.getThumbPath());
        cover.setContent("1");
        //视频封面比例
        int[] wh = ImageUtils.getImageSize(cover.getDynamicId());
        cover.setTitle("" + wh[0]);
        cover.setImageUrl("" + wh[1]);
        // Marking it selected makes uploadPendingFiles skip it, since compressCoverAndPublish
        // already compressed this thumbnail.
        cover.setSelected(true);//封面不需要压缩
        releaseData.getItems().add(cover);
        //视频
        DynamicDraft moive = new DynamicDraft(item.getVideoPath());
        // Content "3" marks the video; uploadPendingFiles only compresses content "1", so the
        // video is uploaded uncompressed.
        moive.setContent("3");
        releaseData.getItems().add(moive);
    }

    /**
     * Compresses the recorded video's thumbnail. On success it replaces the video manager contents
     * with one item pointing at the video and the compressed thumbnail, then sets type "3" and
     * shows the media list.
     */
    private void compressCoverAndPublish(final String type) {
        final File coverFile = new File(RecordFiles.getThumbPath());
        String compressPath = coverFile.getAbsolutePath();
        Logger.log("LLL", "txRecordResult.coverPath =  :路径是否存在：" + coverFile.exists());
        Logger.log("LLL", "txRecordResult.coverPath =  :file路径是否存在：" + compressPath);
        CompressTask.Builder b = CompressTask.with(activity);
        b.setFile(coverFile);
        b.setListener(new CompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                String compressPath = file.getAbsolutePath();
                Logger.log("LLL", "compressPath = " + compressPath);
                RecordFiles.setTempPath(compressPath);
                // Clearing first leaves exactly one video item, the one addVideoFiles reads with
                // get(0).
                DynamicManager.getInstance().clear();
                MediaItem item = new MediaItem();
                item.setVideoPath(RecordFiles.getVideoPath());
                item.setThumbPath(RecordFiles.getTempPath());
                DynamicManager.getInstance().add(item);

                setReleaseType(type);
                activity.showMediaList();

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logger.log("LLL", "compressPath = 当压缩过程出现问题时调用");
                // On failure the temp path falls back to the uncompressed thumbnail, while the
                // release type and media list stay unchanged.
                RecordFiles.setTempPath(RecordFiles.getThumbPath());
                activity.showToast(com.belriza.jya_framework_video.R.string.jya_video_get_thumb_failed, Toast.LENGTH_SHORT);
            }
        });
        b.launch();
    }

    /**
     * 如果有文件未上传，对之递归上传
     */
    private void uploadNextFile() {
        //判断uploadIndex下标是否越界、判断当前这个文件是否要上传
        if (uploadIndex < releaseData.getItems().size() && releaseData.getItems().get(uploadIndex).getPosition() == -1) {
            // uploadFile's success callback advances uploadIndex and calls back here, so this is a
            // loop carried by callbacks rather than a Java loop.
            uploadFile(releaseData.getItems().get(uploadIndex));
            Logger.log("upload:", "走了uploadFile+files的长度：" + releaseData.getItems().size());
        } else {
            //提交数据
            Logger.log("upload:", "走了releaseDynamic");
            uploadIndex = 0;//上传完毕，将下标回归到0
            submitDynamic();
        }
    }

    /**
     * Loads media chosen elsewhere: type "2" copies selected images into the grid, type "3"
     * compresses the video cover first, and null or any other type does nothing.
     */
    public void prepareMedia(final String type) {
        if (type == null) {
            return;
        }

        if (type.equals("2")) {
            ArrayList<SelectedImage> imageList = SelectedImages.getItems();
            // With no images selected the grid keeps its earlier contents, yet the type is still
            // set to "2" and the list shown.
            if (imageList != null && imageList.size() > 0) {
                ImageGridManager.getInstance().clear();
                for (int i = 0; i < imageList.size(); i++) {
                    MediaItem item = new MediaItem();
                    item.setVideoPath(imageList.get(i).getName());
                    item.setRemoteUrl("" + imageList.get(i).getPageIndex());
                    item.setCoverUrl("" + imageList.get(i).getIndex());
                    ImageGridManager.getInstance().add(item);
                }
            }

            setReleaseType(type);
            activity.showMediaList();
        } else if (type.equals("3")) {
            compressCoverAndPublish(type);
        }
    }

    /**
     * 先逐个压缩尚未压缩的图片，全部压缩完成后再逐个上传文件
     */
    private void uploadPendingFiles() {
        List<DynamicDraft> files = releaseData.getItems();
        // Handles only the first uncompressed image draft per call; compressFile's success marks
        // it selected and calls this method again, so three images are compressed one after
        // another in three passes before any upload starts.
        for (DynamicDraft file : files) {
            //图片类文件如果还没压缩，先进行压缩
            if (TextUtils.equals(file.getContent(), "1") && !file.isSelected()) {
                compressFile(file);
                return;
            }
        }
        //上传文件
        uploadNextFile();
    }

    public void setReleaseType(String type) {
        // A null type is ignored so the current value is kept.
        if (type == null) {
            return;
        }
        this.releaseType = type;
    }

    public void uploadFile(final DynamicDraft file) {
        BaseFileUploader uploader = new BaseFileUploader(activity) {

            @Override
            public void onUploadSuccess(String url, int pid, String cover) {
                //记录本文件在服务器上对应的 pid
                releaseData.getItems().get(uploadIndex).setPosition(pid);
                releaseData.getItems().get(uploadIndex).setCover(cover);

                Logger.log("upload:", "走了uploadFile的Success");

                uploadIndex++;//上传下一个文件
                uploadNextFile();
            }

            @Override
            public void onUploadError(String msg) {
                // An upload error ends the chain: uploadIndex is not advanced and no submission
                // follows, while onFailure below only logs.
                activity.dismissLoading();
                Logger.log("upload:", "走了uploadFile的failedmsg：" + msg);
                activity.showError2(msg);
            }

            @Override
            public void onFailure(String msg) {
                Logger.log("upload:", "走了uploadFile的error");
            }
        };
        // For image and cover drafts, title and imageUrl hold width and height set before this
        // call, and dynamicId is the local file to send.
        uploader.uploadFile("4", file.getContent(), file.getTitle(), file.getImageUrl(), file.getDynamicId());

    }


    /**
     * 压缩单个文件
     */
    private void compressFile(final DynamicDraft draft) {
        CompressTask.Builder b = CompressTask.with(activity);
        b.setFile(new File(draft.getDynamicId()));
        b.setListener(new CompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                String path = file.getAbsolutePath();
                // The compressed file replaces the draft's path, so the upload sends the
                // compressed copy, and selected tells uploadPendingFiles this draft is done.
                draft.setDynamicId(path);
                draft.setSelected(true);
                //比例
                int[] wh = ImageUtils.getImageSize(path);
                draft.setTitle("" + wh[0]);
                draft.setImageUrl("" + wh[1]);
                uploadPendingFiles();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A compression error dismisses loading and stops the chain; nothing further is
                // compressed, uploaded or submitted.
                activity.dismissLoading();
                activity.showToast(R.string.jy_framework_request_failed, Toast.LENGTH_SHORT);
            }
        });
        b.launch();
    }

    /**
     * 发送动态
     */
    public void submitDynamic() {
        //所有文件上传完成之后，将position拼接后传给服务端
        if (releaseType.equals("2")) { // 图片动态，拼接成数组
            // Positions are added in item order, so uploaded ids 12 and 15 give "[12,15]".
            JSONArray json = new JSONArray();
            for (DynamicDraft f : releaseData.getItems()) {
                json.put(f.getPosition());
            }
            releaseData.setPhotoJson(json.toString());
        } else {
            if (releaseType.equals("3")) {// 视频动态，拼接成pid、vid对象
                try {
                    JSONObject json = new JSONObject();
                    // Relies on addVideoFiles' order, cover first and video second; pids 7 and 9
                    // give {"pid":7,"vid":9}.
                    json.put("pid", releaseData.getItems().get(0).getPosition());//封面
                    json.put("vid", releaseData.getItems().get(1).getPosition());//视频
                    releaseData.setVideoJson(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        RequestFactory.post()
                .bind(activity)
                .setUrl(ApiUrls.apiIndexUrl)
                .setRequestDesc("发布动态")
                .addParam("m", "foreign")
                .addParam("c", "fateshipwrite")
                .addParam("a", "publish")
                .addParam("message", releaseData.getMessage())//内容
                .addParam("photoid", releaseData.getPhotoId())
                .addParam("atuid", releaseData.getAtUid())//@的用户uid
                .addParam("video", releaseData.getVideo())
                .addParam("link", releaseData.getLink())
                .addParam("loc", releaseData.getLocation())//location
                .send(new ResponseHandler() {

                    @Override
                    public void onResponse(HttpRequest request, String response) {
                        activity.dismissLoading();
                        try {
                            JSONObject json = new JSONObject(response);
                            int status = JsonUtil.getIntValue("retcode", json);
                            String message = JsonUtil.getStringValue("msg", json);
                            // retcode 1 means success: the confirm button posts an empty event
                            // tagged "DynamicDetailActivity.add" and closes the activity. retcode
                            // -1 shows the server message; any other code only dismisses loading.
                            if (status == 1) {
                                activity.showAlertDialog("", message, activity.getStringRes(R.string.jya_common_confirm),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                EventBus.getDefault().post("", "DynamicDetailActivity.add");
                                                activity.finish();
                                            }
                                        }, "", null);
                            } else if (status == -1) {
                                activity.showError2(message);
                            }
                        } catch (JSONException e) {
                            // A response that is not valid JSON is only printed; loading was
                            // already dismissed above.
                            e.printStackTrace();
                        }
                        Logger.log("upload:", "走了releaseDynamic的Success");
                    }

                    @Override
                    public void onError(int i, String s) {
                        super.onError(i, s);
                        activity.showToast(R.string.jy_framework_request_failed, Toast.LENGTH_SHORT);
                        Logger.log("upload:", "走了releaseDynamic的onError");
                    }

                    @Override
                    public void onTokenInvalid(String s) {
                        super.onTokenInvalid(s);
                        // After the base handling, a token failure is reported with the
                        // bad-network message.
                        activity.showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
                        Logger.log("upload:", "走了releaseDynamic的onBadNetwork");
                    }
                });
    }
}
