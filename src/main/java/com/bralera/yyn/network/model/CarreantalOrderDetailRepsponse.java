/*
 * Models the answer about a rental car order's driver and the checks before pick-up. The data
 * object carries the status and the driver, plus three parts: which checks to show, how far the
 * identity and licence checks have gone, and the deposit state. DisplayInfo, VerificationInfo and
 * DepositInfo are Parcelable, unlike the wrapper and Driver. Each writes its fields to the Parcel,
 * and its CREATOR reads them back in the same order. driverAuthFinish and depositAuthFinish turn
 * the raw licence status and deposit state into done-or-not answers.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.network.NetResponse;

import android.os.Parcel;
import android.os.Parcelable;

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
        // the order's state code (CarRentalOrderDetailActivity.OrderState) and its text
        private String status;
        private String status_desc;
        private Driver driver;
        private DisplayInfo display_info;
        private VerificationInfo verification_info;
        private DepositInfo deposit_info;

        public String getStatus() {
            return status;
        }

        public String getStatus_desc() {
            return status_desc;
        }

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

    /**
     * Plain strings for the driver; unlike the three check parts below, this class is not
     * Parcelable.
     */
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

    /** Handed to the pick-up tasks screen as a Parcelable extra, like the other two below. */
    public static class DisplayInfo implements Parcelable {
        private boolean identity_auth_display;
        private boolean drive_auth_display;
        private boolean deposit_display;

        /**
         * Each flag travels as an int, 1 for true and 0 for false, in the order identity, licence,
         * deposit. createFromParcel must read them in exactly the order writeToParcel writes them,
         * or the flags land in the wrong fields.
         */
        public static final Creator<DisplayInfo> CREATOR = new Creator<DisplayInfo>() {
            @Override
            public DisplayInfo createFromParcel(Parcel in) {
                DisplayInfo d = new DisplayInfo();
                d.identity_auth_display = in.readInt() == 1;
                d.drive_auth_display = in.readInt() == 1;
                d.deposit_display = in.readInt() == 1;
                return d;
            }

            @Override
            public DisplayInfo[] newArray(int size) {
                return new DisplayInfo[size];
            }
        };

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(identity_auth_display ? 1 : 0);
            out.writeInt(drive_auth_display ? 1 : 0);
            out.writeInt(deposit_display ? 1 : 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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

    public static class VerificationInfo implements Parcelable {
        private boolean identity_auth_status;
        private int drive_auth_status;

        /**
         * The identity flag goes as 1 or 0 and the licence status as its raw int, so a value such
         * as 2 comes back unchanged. Reading and writing must keep this two-field order.
         */
        public static final Creator<VerificationInfo> CREATOR = new Creator<VerificationInfo>() {
            @Override
            public VerificationInfo createFromParcel(Parcel in) {
                VerificationInfo v = new VerificationInfo();
                v.identity_auth_status = in.readInt() == 1;
                v.drive_auth_status = in.readInt();
                return v;
            }

            @Override
            public VerificationInfo[] newArray(int size) {
                return new VerificationInfo[size];
            }
        };

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(identity_auth_status ? 1 : 0);
            out.writeInt(drive_auth_status);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Status 1 means the driving licence has been verified.
         */
        public boolean driverAuthFinish() {
            // Any other value reads as not verified, including the 0 an int field keeps when never
            // set; for example status 2 gives false.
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

    public static class DepositInfo implements Parcelable {
        private String state;

        /**
         * The state string is the only field written and read. Parcel keeps a null string as null,
         * so an order with no deposit state comes back without one.
         */
        public static final Creator<DepositInfo> CREATOR = new Creator<DepositInfo>() {
            @Override
            public DepositInfo createFromParcel(Parcel in) {
                DepositInfo d = new DepositInfo();
                d.state = in.readString();
                return d;
            }

            @Override
            public DepositInfo[] newArray(int size) {
                return new DepositInfo[size];
            }
        };

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(state);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The deposit is done once the user has accepted it.
         */
        public boolean depositAuthFinish() {
            // The constant goes first so a null state gives false instead of throwing. The match
            // is exact and case-sensitive, so any other spelling also gives false.
            return "USER_ACCEPTED".equals(state);
        }

        public String getState() {
            return state;
        }
    }
}
