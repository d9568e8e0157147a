/*
 * Wraps the credentials as the data of a BasicEntity, so getData() returns a Credentials object
 * holding the four strings the upload client needs.
 */
package com.hl.bulutu.entity;

/**
 * Reply of api/index/getSecurityToken: temporary (STS) credentials for the OSS upload client.
 */
public class OssPathEntity extends BasicEntity<OssPathEntity.Credentials> {

    public static class Credentials {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String expiration;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        /**
         * Kept as the server's string; nothing here parses it.
         */
        public String getExpiration() {
            return expiration;
        }
    }
}
