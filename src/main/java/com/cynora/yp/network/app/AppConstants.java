/*
 * Turns the lists in the application's constant cache into id-to-text lookup maps, one static map
 * per kind of constant. Each getter builds its map on the first call by reading one list from
 * YPApplication.getInstance().getConstantCache(), then returns that same map on every later call.
 * All getters depend on YPApplication having run onCreate, because they reach the cache through
 * its singleton. Nothing in this class clears a map, so each map reflects the cache as it was when
 * that getter was first called.
 */
package com.cynora.yp.network.app;

import android.annotation.SuppressLint;

import com.cynora.yp.bean.ConstantTreeNode;

import java.util.HashMap;
import java.util.List;

/**
 * APP常量文件
 */
@SuppressLint("UseSparseArrays")
public class AppConstants {
    /**
     * 面聊类型
     */
    private static HashMap<Integer, String> interViewType;

    /**
     * @return 获取面聊类型
     */
    public static HashMap<Integer, String> getInterViewType() {
        // The null check is the only guard. The first call builds and stores the map; every later
        // call skips straight to the return.
        if (interViewType == null) {
            // The map is stored in the static field before it is filled. If the list is null or
            // empty at this point, later calls return this empty map and never read the cache
            // again.
            interViewType = new HashMap<Integer, String>();
            final List<ConstantTreeNode> interViewTypes = YPApplication.getInstance().getConstantCache().getAppointMentType();
            if (interViewTypes != null && interViewTypes.size() > 0) {
                for (ConstantTreeNode constantTreeNode : interViewTypes) {
                    // Each node becomes one entry, keyed by its id. HashMap.put keeps the last
                    // value for a repeated id, so nodes (1, "A") then (1, "B") give {1 = "B"}.
                    interViewType.put(constantTreeNode.getId(), constantTreeNode.getValue());
                }
            }
        }
        // Callers receive the shared static instance itself, so any change they make to it is seen
        // by every later caller.
        return interViewType;
    }

    /**
     * 年龄
     */
    private static HashMap<Integer, String> age;

    /**
     * @return 获取年龄段
     */
    public static HashMap<Integer, String> getAge() {
        if (age == null) {
            age = new HashMap<Integer, String>();
            // Reads the age list through getAgeType. Its node ids become the keys used to look up
            // each node's text.
            final List<ConstantTreeNode> ages = YPApplication.getInstance().getConstantCache().getAgeType();
            if (ages != null && ages.size() > 0) {
                for (ConstantTreeNode constantTreeNode : ages) {
                    age.put(constantTreeNode.getId(), constantTreeNode.getValue());
                }
            }
        }
        return age;
    }

    /**
     * 性别
     */
    private static HashMap<Integer, String> sex;

    /**
     * @return 获取性别
     */
    public static HashMap<Integer, String> getSex() {
        // setConstantCache in YPApplication does not reset this field. A map built before a new
        // cache is set keeps its old entries for the life of the process.
        if (sex == null) {
            sex = new HashMap<Integer, String>();
            final List<ConstantTreeNode> sexs = YPApplication.getInstance().getConstantCache().getSex();
            if (sexs != null && sexs.size() > 0) {
                for (ConstantTreeNode constantTreeNode : sexs) {
                    sex.put(constantTreeNode.getId(), constantTreeNode.getValue());
                }
            }
        }
        return sex;
    }

    /**
     * 公司规模
     */
    private static HashMap<Integer, String> companySizeType;

    /**
     * @return 公司规模
     */
    public static HashMap<Integer, String> getCompanySizeType() {
        if (companySizeType == null) {
            companySizeType = new HashMap<Integer, String>();
            final List<ConstantTreeNode> companySizeTypes = YPApplication.getInstance().getConstantCache().getCompanySizeType();
            // The size check only skips an empty loop. A null list and an empty list both leave
            // the map empty.
            if (companySizeTypes != null && companySizeTypes.size() > 0) {
                for (ConstantTreeNode constantTreeNode : companySizeTypes) {
                    companySizeType.put(constantTreeNode.getId(), constantTreeNode.getValue());
                }
            }
        }
        return companySizeType;
    }

    /**
     * 薪资类型
     */
    private static HashMap<Integer, String> salaryType;

    /**
     * @return 获取薪资类型
     */
    public static HashMap<Integer, String> getSalaryType() {
        // Built the same way from getSalaryType. The result is shared static state, so the first
        // caller decides its contents.
        if (salaryType == null) {
            salaryType = new HashMap<Integer, String>();
            final List<ConstantTreeNode> salaryTypes = YPApplication.getInstance().getConstantCache().getSalaryType();
            if (salaryTypes != null && salaryTypes.size() > 0) {
                for (ConstantTreeNode constantTreeNode : salaryTypes) {
                    salaryType.put(constantTreeNode.getId(), constantTreeNode.getValue());
                }
            }
        }
        return salaryType;
    }

    /**
     * 工作经验
     */
    private static HashMap<Integer, String> workExperienceType;

    /**
     * @return 获取工作经验
     */
    public static HashMap<Integer, String> getWorkExperienceType() {
        // Built from getWorkExperienceType the same way. The keys are whatever ids the cache nodes
        // carry.
        if (workExperienceType == null) {
            workExperienceType = new HashMap<Integer, String>();
            final List<ConstantTreeNode> workExperienceTypes = YPApplication.getInstance().getConstantCache().getWorkExperienceType();
            if (workExperienceTypes != null && workExperienceTypes.size() > 0) {
                for (ConstantTreeNode constantTreeNode : workExperienceTypes) {
                    workExperienceType.put(constantTreeNode.getId(), constantTreeNode.getValue());
                }
            }
        }
        return workExperienceType;
    }

    /**
     * 教育类型
     */
    private static HashMap<Integer, String> educationType;

    /**
     * @return 获取教育类型
     */
    public static HashMap<Integer, String> getEducationType() {
        // Built from getEducationType. The map holds only what that list held on the first call.
        if (educationType == null) {
            educationType = new HashMap<Integer, String>();
            final List<ConstantTreeNode> educationTypes = YPApplication.getInstance().getConstantCache().getEducationType();
            if (educationTypes != null && educationTypes.size() > 0) {
                for (ConstantTreeNode constantTreeNode : educationTypes) {
                    educationType.put(constantTreeNode.getId(), constantTreeNode.getValue());
                }
            }
        }
        return educationType;
    }

    /**
     * 省份
     */
    private static HashMap<Integer, String> province;

    /**
     * @return 获取省份
     */
    public static HashMap<Integer, String> getProvince() {
        // Built from getProvince. It holds only the nodes in that list, keyed by id.
        if (province == null) {
            province = new HashMap<Integer, String>();
            final List<ConstantTreeNode> provinces = YPApplication.getInstance().getConstantCache().getProvince();
            if (provinces != null && provinces.size() > 0) {
                for (ConstantTreeNode constantTreeNode : provinces) {
                    province.put(constantTreeNode.getId(), constantTreeNode.getValue());
                }
            }
        }
        return province;
    }

    /**
     * 职位
     */
    private static HashMap<Integer, String> jobTypeRoot;

    /**
     * @return 获取一级职位
     */
    public static HashMap<Integer, String> getJobTypeRoot() {
        // Built from the list returned by getJobTypeRoot. Only those nodes are entered.
        if (jobTypeRoot == null) {
            jobTypeRoot = new HashMap<Integer, String>();
            final List<ConstantTreeNode> jobTypeRoots = YPApplication.getInstance().getConstantCache().getJobTypeRoot();
            if (jobTypeRoots != null && jobTypeRoots.size() > 0) {
                for (ConstantTreeNode constantTreeNode : jobTypeRoots) {
                    jobTypeRoot.put(constantTreeNode.getId(), constantTreeNode.getValue());
                }
            }
        }
        return jobTypeRoot;
    }

    /**
     * 职位性质
     */
    private static HashMap<Integer, String> jobNature;

    /**
     * @return 获取职位性质
     */
    public static HashMap<Integer, String> getJobNature() {
        // Built from getJobNature the same way. Duplicate ids keep the last node's value.
        if (jobNature == null) {
            jobNature = new HashMap<Integer, String>();
            final List<ConstantTreeNode> jobNatures = YPApplication.getInstance().getConstantCache().getJobNature();
            if (jobNatures != null && jobNatures.size() > 0) {
                for (ConstantTreeNode constantTreeNode : jobNatures) {
                    jobNature.put(constantTreeNode.getId(), constantTreeNode.getValue());
                }
            }
        }
        return jobNature;
    }

    /**
     * 行业
     */
    private static HashMap<Integer, String> industryTypeRoot;

    /**
     * @return 获取行业
     */
    public static HashMap<Integer, String> getIndustryTypeRoot() {
        // Built from the list returned by getIndustryTypeRoot. Only its nodes become keys.
        if (industryTypeRoot == null) {
            industryTypeRoot = new HashMap<Integer, String>();
            final List<ConstantTreeNode> industryTypeRoots = YPApplication.getInstance().getConstantCache().getIndustryTypeRoot();
            if (industryTypeRoots != null && industryTypeRoots.size() > 0) {
                for (ConstantTreeNode constantTreeNode : industryTypeRoots) {
                    industryTypeRoot.put(constantTreeNode.getId(), constantTreeNode.getValue());
                }
            }
        }
        return industryTypeRoot;
    }

    /**
     * 工作状态的缓存
     */
    private static HashMap<Integer, String> workState;

    /**
     * @return 获取工作状态
     */
    public static HashMap<Integer, String> getWorkState() {
        // Built from getWorkState. As with the other getters, an empty first result stays empty.
        if (workState == null) {
            workState = new HashMap<Integer, String>();
            final List<ConstantTreeNode> workStates = YPApplication.getInstance().getConstantCache().getWorkState();
            if (workStates != null && workStates.size() > 0) {
                for (ConstantTreeNode constantTreeNode : workStates) {
                    workState.put(constantTreeNode.getId(), constantTreeNode.getValue());
                }
            }
        }
        return workState;
    }

}
