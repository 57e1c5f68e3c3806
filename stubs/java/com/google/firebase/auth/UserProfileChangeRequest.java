// Stand-in for Firebase Auth's UserProfileChangeRequest: the name and photo to set on an account.
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Unlike the library's class, this stub's request has no public getDisplayName or getPhotoUri;
 * only its Builder exposes them.
 */
public class UserProfileChangeRequest {
    final String displayName;
    final Uri photoUri;
    final boolean displayNameSet;
    final boolean photoUriSet;

    UserProfileChangeRequest(Builder b) {
        displayName = b.displayName;
        photoUri = b.photoUri;
        displayNameSet = b.displayNameSet;
        photoUriSet = b.photoUriSet;
    }

    public static class Builder {
        private String displayName;
        private Uri photoUri;
        private boolean displayNameSet;
        private boolean photoUriSet;

        public String getDisplayName() { return displayName; }

        public Uri getPhotoUri() { return photoUri; }

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            displayNameSet = true;
            return this;
        }

        /** A null Uri removes the account's photo. */
        public Builder setPhotoUri(Uri photoUri) {
            this.photoUri = photoUri;
            photoUriSet = true;
            return this;
        }

        public UserProfileChangeRequest build() { return new UserProfileChangeRequest(this); }
    }
}
