package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import java.io.Serializable;

/**
 * The driver of a rental car order and the checks (identity, driving licence, deposit) before the car is picked up.
 */
@Keep
public class CarreantalOrderDetailRepsponse extends NetResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Driver driver;
        private DisplayInfo display_info;
        private VerificationInfo verification_info;
        private DepositInfo deposit_info;

        public Driver getDriver() {
            return driver;
        }

        public DisplayInfo getDisplay_info() {
            return display_info;
        }

        public VerificationInfo getVerification_info() {
            return verification_info;
        }

        public DepositInfo getDeposit_info() {
            return deposit_info;
        }
    }

    public static class Driver {
        private String name;
        private String id;
        private String mobile;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }
    }

    public static class DisplayInfo implements Serializable {
        private boolean identity_auth_display;
        private boolean drive_auth_display;
        private boolean deposit_display;

        public boolean getIdentity_auth_display() {
            return identity_auth_display;
        }

        public boolean getDrive_auth_display() {
            return drive_auth_display;
        }

        public boolean getDeposit_display() {
            return deposit_display;
        }
    }

    public static class VerificationInfo implements Serializable {
        private boolean identity_auth_status;
        private int drive_auth_status;

        /**
         * Status 1 means the driving licence has been verified.
         */
        public boolean driverAuthFinish() {
            return drive_auth_status == 1;
        }

        public boolean getIdentity_auth_status() {
            return identity_auth_status;
        }

        public void setIdentity_auth_status(boolean identity_auth_status) {
            this.identity_auth_status = identity_auth_status;
        }

        public int getDrive_auth_status() {
            return drive_auth_status;
        }

        public void setDrive_auth_status(int drive_auth_status) {
            this.drive_auth_status = drive_auth_status;
        }
    }

    public static class DepositInfo implements Serializable {
        private String state;

        /**
         * The deposit is done once the user has accepted it.
         */
        public boolean depositAuthFinish() {
            return "USER_ACCEPTED".equals(state);
        }

        public String getState() {
            return state;
        }
    }
}
