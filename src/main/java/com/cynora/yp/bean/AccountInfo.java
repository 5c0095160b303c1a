/*
 * Serializable wrapper that pairs one Account record with an int Type. Account is an inner class
 * carrying binding, status and sync data for a linked account. Each getter and setter reads or
 * writes one field directly, with no checks.
 */
package com.cynora.yp.bean;

import java.io.Serializable;

public class AccountInfo implements Serializable{

    /**
     * The field shares its name with the enclosing class. In an expression inside this class, the
     * bare name AccountInfo resolves to this field, not to the type.
     */
    private Account AccountInfo;
    private int Type;

    /**
     * Returns the stored reference, which is null until setAccountInfo assigns it.
     */
    public Account getAccountInfo() {
        return AccountInfo;
    }

    public void setAccountInfo(Account accountInfo) {
        AccountInfo = accountInfo;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * The concatenation applies String.valueOf to the field, so a null Account prints as null
     * instead of throwing, and a present one is printed through Account's own toString.
     */
    @Override
    public String toString() {
        return "AccountInfo{" +
                "AccountInfo=" + AccountInfo +
                ", Type=" + Type +
                '}';
    }

    /**
     * Because Account is a non-static inner class, every instance holds a hidden reference to an
     * enclosing AccountInfo and can only be created through one, as outer.new Account(). Java
     * serialization of an Account also writes that enclosing object.
     */
    public class Account implements  Serializable {

        /**
         * Time values are kept as raw strings; nothing here parses or validates their format.
         */
        private String BindTime;
        private long CompanyID;
        private String CreateTime;
        private long ID;
        private boolean IsDeleted;
        private boolean IsSelfDownLoad;
        private boolean IsSelfRefresh;
        private String Password;
        private String QCWYName;
        /**
         * SessionAvailable, like the other booleans, starts false, so an unset record reads as not
         * deleted, with no self refresh, no self download and no session.
         */
        private boolean SessionAvailable;
        private int SrouceType;
        private int Status;
        private String StatusMsg;
        /**
         * The two sync task IDs are long values, and 0 is their unset value.
         */
        private long SyncJobTaskID;
        private long SyncResumeTaskID;
        /**
         * SyncStatus and Status are bare int codes. No constants or checks here limit their range,
         * so any int is stored as given.
         */
        private int SyncStatus;
        private String SynchronousTime;
        private String UpdateTime;
        private String UserName;

        public String getBindTime() {
            return BindTime;
        }

        public void setBindTime(String bindTime) {
            BindTime = bindTime;
        }

        public long getCompanyID() {
            return CompanyID;
        }

        public void setCompanyID(long companyID) {
            CompanyID = companyID;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public long getID() {
            return ID;
        }

        public void setID(long ID) {
            this.ID = ID;
        }

        public boolean isDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(boolean isDeleted) {
            IsDeleted = isDeleted;
        }

        public boolean isSelfDownLoad() {
            return IsSelfDownLoad;
        }

        public void setIsSelfDownLoad(boolean isSelfDownLoad) {
            IsSelfDownLoad = isSelfDownLoad;
        }

        public boolean isSelfRefresh() {
            return IsSelfRefresh;
        }

        public void setIsSelfRefresh(boolean isSelfRefresh) {
            IsSelfRefresh = isSelfRefresh;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String password) {
            Password = password;
        }

        public String getQCWYName() {
            return QCWYName;
        }

        public void setQCWYName(String QCWYName) {
            this.QCWYName = QCWYName;
        }

        public boolean isSessionAvailable() {
            return SessionAvailable;
        }

        public void setSessionAvailable(boolean sessionAvailable) {
            SessionAvailable = sessionAvailable;
        }

        public int getSrouceType() {
            return SrouceType;
        }

        public void setSrouceType(int srouceType) {
            SrouceType = srouceType;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getStatusMsg() {
            return StatusMsg;
        }

        public void setStatusMsg(String statusMsg) {
            StatusMsg = statusMsg;
        }

        public String getSynchronousTime() {
            return SynchronousTime;
        }

        public void setSynchronousTime(String synchronousTime) {
            SynchronousTime = synchronousTime;
        }

        public long getSyncJobTaskID() {
            return SyncJobTaskID;
        }

        public void setSyncJobTaskID(long syncJobTaskID) {
            SyncJobTaskID = syncJobTaskID;
        }

        public long getSyncResumeTaskID() {
            return SyncResumeTaskID;
        }

        public void setSyncResumeTaskID(long syncResumeTaskID) {
            SyncResumeTaskID = syncResumeTaskID;
        }

        public int getSyncStatus() {
            return SyncStatus;
        }

        public void setSyncStatus(int syncStatus) {
            SyncStatus = syncStatus;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        /**
         * The text begins with the label AccountInfo{, so the wrapper prints as
         * AccountInfo{AccountInfo=AccountInfo{BindTime='…', …}, Type=1}.
         */
        @Override
        public String toString() {
            return "AccountInfo{" +
                    "BindTime='" + BindTime + '\'' +
                    ", CompanyID=" + CompanyID +
                    ", CreateTime='" + CreateTime + '\'' +
                    ", ID=" + ID +
                    ", IsDeleted=" + IsDeleted +
                    ", IsSelfDownLoad=" + IsSelfDownLoad +
                    ", IsSelfRefresh=" + IsSelfRefresh +
                    ", Password='" + Password + '\'' +
                    ", QCWYName='" + QCWYName + '\'' +
                    ", SessionAvailable=" + SessionAvailable +
                    ", SrouceType=" + SrouceType +
                    ", Status=" + Status +
                    ", StatusMsg='" + StatusMsg + '\'' +
                    ", SynchronousTime='" + SynchronousTime + '\'' +
                    ", SyncJobTaskID=" + SyncJobTaskID +
                    ", SyncResumeTaskID=" + SyncResumeTaskID +
                    ", SyncStatus=" + SyncStatus +
                    ", UpdateTime='" + UpdateTime + '\'' +
                    ", UserName='" + UserName + '\'' +
                    '}';
        }
    }
}
