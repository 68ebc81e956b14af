/*
 * Carries a signed-in or looked-up user as LoginUser, then resultObject, then client, with setters
 * on each level so a LoginUser can be built in code as well as decoded from an answer.
 * ClientEntity is the user shape that members, contacts, memo clients, approval steps and search
 * hits reuse, so adding or renaming a field there changes all of them. Each level implements
 * Serializable so the whole chain can be written out with Java serialization.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;
import java.io.Serializable;

/**
 * Answer of login and of the user look-ups: the envelope plus the signed-in (or found) client.
 */
public class LoginUser extends BaseBean implements Serializable {

    private ResultObjectEntity resultObject;

    public ResultObjectEntity getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectEntity resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * Must stay Serializable. Writing a LoginUser also writes this object through resultObject,
     * and a non-serializable type here would make that fail with NotSerializableException.
     */
    public static class ResultObjectEntity implements Serializable {

        private ClientEntity client;

        public ClientEntity getClient() {
            return client;
        }

        public void setClient(ClientEntity client) {
            this.client = client;
        }

        /**
         * One client (user). The field set matches the local User entity, which UserStorage copies
         * both ways.
         */
        public static class ClientEntity implements Serializable {

            /**
             * clientId is an int, so a client with no id reads 0. MemoBean and SignInfoList carry
             * their clientId as a String, so comparing them with this field needs a conversion.
             */
            private int clientId;
            private String clientCode;
            private String userName;
            private String loginName;
            private String img;
            /**
             * sex and status are ints, so an unset value reads 0 and can't be told apart from a
             * real 0.
             */
            private int sex;
            /**
             * age is a String, not a number, so code that does arithmetic with it must parse it
             * and handle text that isn't a number.
             */
            private String age;
            private String createDate;
            private int status;
            private String companyOccupation;
            private String tradeName;
            private String province;
            private String city;
            private String district;
            /**
             * contactsId, password and isGroupCreate have getters but no setters. Code that builds
             * a ClientEntity by hand cannot fill them, and they read null unless something writes
             * the fields directly.
             */
            private String contactsId;
            private String password;
            /**
             * "1" when the client created the group the list is about.
             */
            private String isGroupCreate;
            /**
             * The member's position in the group; callers fill it from the member list.
             */
            private String job;

            public int getClientId() {
                return clientId;
            }

            public void setClientId(int clientId) {
                this.clientId = clientId;
            }

            public String getClientCode() {
                return clientCode;
            }

            public void setClientCode(String clientCode) {
                this.clientCode = clientCode;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getLoginName() {
                return loginName;
            }

            public void setLoginName(String loginName) {
                this.loginName = loginName;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCompanyOccupation() {
                return companyOccupation;
            }

            public void setCompanyOccupation(String companyOccupation) {
                this.companyOccupation = companyOccupation;
            }

            public String getTradeName() {
                return tradeName;
            }

            public void setTradeName(String tradeName) {
                this.tradeName = tradeName;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getContactsId() {
                return contactsId;
            }

            public String getPassword() {
                return password;
            }

            /**
             * Returns the flag as a String, while GroupMemberList.Client holds the same flag as an
             * int. Here, compare it with equals("1") and not with a number.
             */
            public String getIsGroupCreate() {
                return isGroupCreate;
            }

            public String getJob() {
                return job;
            }

            public void setJob(String job) {
                this.job = job;
            }
        }
    }
}
