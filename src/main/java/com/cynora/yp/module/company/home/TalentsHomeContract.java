/*
 * Declares the View and Presenter interfaces linking TalentsHomeFragment and TalentsHomePresenter:
 * the presenter loads jobs and chooses which view callback to fire, while the view shows job and
 * city state and navigates.
 */
package com.cynora.yp.module.company.home;

import com.cynora.yp.bean.JobSimpleInfo;

import java.util.List;

public class TalentsHomeContract {
    public interface View{

        void initViews(JobSimpleInfo jobSimpleInfo);

        //设置默认选项
        void setDefaultSelect();

        void createFragment();

        //改变选中的职位
        void toChangeJobAcitivity(List<JobSimpleInfo> jobInfos);

        void noJobs();

    }
    public interface Presenter{

        void getSimpleJobs(boolean isUpdate);

        void changeJob();

        void addDefualtColumn(String title,int index);

    }
}
