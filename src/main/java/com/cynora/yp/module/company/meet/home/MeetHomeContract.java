/*
 * Pairs a view with a presenter: the presenter loads open jobs, holds the current candidate and
 * changes interview status, then reports back through view calls that fill the title area, toggle
 * buttons, show messages or close the screen.
 */
package com.cynora.yp.module.company.meet.home;

import com.cynora.yp.bean.PersonInfo;

public class MeetHomeContract {
    interface View{
        void onOpenJobs(String idsStr);
        void  noOpenJobs();
        void setKeepTime(String time);
        void updateTanlentsList();
        void showMessage(String message);
        void onRoomClose();
        void setTitleName(String name);
        void setTitleAvatar(String avatar);
        void setTitleWork(String work);
        void setTitleInformation(String info);
        void setIsBeginInterview(boolean b);
        void setIsShowTitlePerson(boolean b);


    }
    interface Presenter{
        void getMeetJobs();
        void endInterView();
        void setPersonInfo(PersonInfo personInfo);
        PersonInfo getPersonInfo();
        void setInterViewStatus();
        void setInterViewFailStatus();

    }
}
