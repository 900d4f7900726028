/*
 * Builds signed request metadata. Each method puts the request fields plus a fresh timestamp and
 * nonce into a map, signs that map with RSAUtils, and copies the same nonce and timestamp into a
 * SignEncryptionModel. The withdrawal builder also encrypts its two fields.
 */
package com.shop.deakea.network;

import com.shop.deakea.form.bean.AlipayTakeParams;
import com.shop.deakea.sign.RSAUtils;
import com.shop.deakea.sign.SignEncryptionModel;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class SignEncryptionMapConfigImpl implements SignEncryptionMapConfig {

    private static final SecureRandom RANDOM = new SecureRandom();

    private static long nextNonce() {
        // nextInt(90000000) yields 0 to 89999999, so the result spans 10000000 to 99999999 and
        // always has eight digits; for example, 0 gives 10000000.
        return 10000000L + RANDOM.nextInt(90000000);
    }

    /**
     * 获取验证码
     *
     * @param mobile
     * @return
     */
    @Override
    public SignEncryptionModel signLoginSms(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        SignEncryptionModel encryptionModel = new SignEncryptionModel();
        long nonce = nextNonce();
        long timestamp = System.currentTimeMillis();
        map.put("timestamp", String.valueOf(timestamp));
        map.put("nonce", String.valueOf(nonce));
        String signature = RSAUtils.getSignCheckContentV1(map);
        encryptionModel.setSign(true);
        // The nonce and timestamp stored here must be exactly the values signed above, or they
        // will not match the signature.
        encryptionModel.setNonce(String.valueOf(nonce));
        encryptionModel.setSignature(signature);
        encryptionModel.setTimestamp(timestamp);
        encryptionModel.setEncryption(false);
        return encryptionModel;
    }

    /**
     * 支付宝请求支付参数
     *
     * @param alipayTakeParams
     * @return
     */
    @Override
    public SignEncryptionModel signAlipayMoney(AlipayTakeParams alipayTakeParams) {
        Map<String, String> map = new HashMap<>();
        map.put("alipayUid", alipayTakeParams.getAlipayUid());
        map.put("withdrawalpwd", alipayTakeParams.getWithdrawalpwd());
        SignEncryptionModel encryptionModel = new SignEncryptionModel();
        //随机八位数
        long nonce = nextNonce();
        //时间戳
        long timestamp = System.currentTimeMillis();
        map.put("timestamp", String.valueOf(timestamp));
        map.put("nonce", String.valueOf(nonce));
        // The signature covers the plaintext uid and password, because they are only encrypted
        // below.
        String signature = RSAUtils.getSignCheckContentV1(map);
        encryptionModel.setSign(true);
        encryptionModel.setNonce(String.valueOf(nonce));
        encryptionModel.setSignature(signature);
        encryptionModel.setTimestamp(timestamp);
        encryptionModel.setEncryption(true);
        String alipayUID = RSAUtils.encryptByPubKeyStr(alipayTakeParams.getAlipayUid());
        String withdrawalpwd = RSAUtils.encryptByPubKeyStr(alipayTakeParams.getWithdrawalpwd());
        // This overwrites the caller's params in place, so after the call they hold ciphertext
        // rather than the entered values.
        alipayTakeParams.setWithdrawalpwd(withdrawalpwd);
        alipayTakeParams.setAlipayUid(alipayUID);
        // A comma-separated list naming the fields that were encrypted.
        encryptionModel.setEncryptionValues("alipayUid,withdrawalpwd");
        return encryptionModel;
    }
}
