/*
 * Routes a received custom instant-messaging element either to a video-call handshake or to
 * document-screen instructions, and drops any message whose timestamp DateUtil reports as expired.
 * The public contract method only delegates to the private handler, and the stored view is never
 * read in this class. A "VideoType" payload with flag 0 is echoed back to its sender with the
 * sender and receiver IDs swapped. A "showDocument" payload either opens the document screen or
 * posts the DOC_FINISH, DOC_LAST or DOC_NEXT event to it, depending on which screen is on top.
 */
package com.cynora.yp.module.main;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.cynora.common.DateUtil;
import com.cynora.yp.bean.DocInstruct;
import com.cynora.yp.bean.VideoType;
import com.cynora.yp.module.common.ShowDocActivity;
import com.cynora.yp.module.im.util.CommonHelper;
import com.cynora.yp.module.video.CallActivity;
import com.cynora.yp.network.constants.EventConstants;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.ChatUtil;
import com.tencent.TIMCustomElem;

public class MainPresenter implements MainContract.Presenter {

    private MainContract.View mMainView;

    public MainPresenter(MainContract.View view) {
        mMainView = view;
    }

    @Override
    public void parseReceiveVideoMsg(Context context, TIMCustomElem elem, long getTimestamp) {
        onReceiveVideoMsg(context, elem, getTimestamp);
    }

    /**
     * Handles a received video or document instruction message that has not expired.
     *
     * @param elem
     * @param getTimestamp
     */
    private void onReceiveVideoMsg(Context context, TIMCustomElem elem, long getTimestamp) {

        // Expired messages are ignored entirely. For the rest, ext carries the payload tag and
        // data carries its JSON body.
        if (!DateUtil.isExpiredMsg(getTimestamp)) {
            // new String(byte[]) decodes with the platform default charset, so both sides must
            // encode the same way.
            String ext = new String(elem.getExt());
            String data = new String(elem.getData());
            // An ext value other than the two tags handled here is silently ignored.
            if (ext.equals("VideoType")) {
                Gson gson = new Gson();
                VideoType videoType = gson.fromJson(data, VideoType.class);
                String senderTID = videoType.getSendTID();
                String receiverTID = videoType.getReceiveTID();
                Log.e("Viace", "receive message = " + videoType.toString());
                // Flag 0 marks an incoming request. The reply is sent with flag 1, so a reply that
                // arrives back here is not answered again, which stops the exchange from looping.
                if (videoType.getFlag() == 0) {
                    videoType.setFlag(1);
                    videoType.setVideoType(1);
                    videoType.setSendTID(receiverTID);
                    videoType.setReceiveTID(senderTID);
                    // senderTID still holds the original sender, so the reply goes back to whoever
                    // sent the request.
                    ChatUtil.sendVideoText(context, "VideoType", senderTID, gson.toJson(videoType));
                    Log.e("Viace", "receive message2 = " + videoType.toString());
                }
            } else if (ext.equals("showDocument")) {
                Gson gson = new Gson();
                DocInstruct docInstruct = gson.fromJson(data, DocInstruct.class);
                // The document-screen check is made once, before the switch, and gates
                // instructions 1 to 3. Instruction 0 instead requires the call screen to be in
                // front. Instruction values not listed match no case and do nothing.
                boolean isDocTop = CommonHelper.isTopActivity(context, ShowDocActivity.class.getSimpleName());
                switch (docInstruct.getInstruct()) {
                    case 0:
                        boolean isAvTop = CommonHelper.isTopActivity(context, CallActivity.class.getSimpleName());
                        if (isAvTop) {//视频通话界面在前台
                            Intent i = new Intent(context, ShowDocActivity.class);
                            // The instruction's data field is passed to the document screen as its
                            // "path" extra.
                            i.putExtra("path", docInstruct.getData());
                            context.startActivity(i);
                        }
                        break;
                    case 1:
                        if (isDocTop)
                            AppUtil.sendEvent(EventConstants.DOC_FINISH);
                        break;
                    case 2:
                        if (isDocTop)
                            AppUtil.sendEvent(EventConstants.DOC_LAST);
                        break;
                    case 3:
                        if (isDocTop)
                            AppUtil.sendEvent(EventConstants.DOC_NEXT);
                        break;
                }
            }
        }
    }

}
