/*
 * Derives two keys from one string and uses them to encrypt and authenticate short texts for local
 * storage. setDecode reverses setEncode only when both instances were built from the same key
 * string. Both methods swallow every failure and return an empty string, so callers cannot tell a
 * wrong key from damaged input.
 */
package com.prinerel.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地保存密码/手势密码用的对称加密。
 * 密钥：SHA-256(key) 的前 16 字节为 AES-128 密钥，后 16 字节为 HMAC-SHA256 密钥。
 * 密文：Base64(NO_WRAP) 的 IV(16 字节) + AES/CBC/PKCS5Padding 密文 + HMAC-SHA256(IV + 密文)(32 字节)。
 * 密钥不对或密文损坏时 setDecode 返回 ""。
 */
public class Encrypt {

	private static final int IV_LEN = 16;
	private static final int MAC_LEN = 32;

	private final SecretKeySpec aesKey;
	private final SecretKeySpec macKey;

	public Encrypt(String key) {
		byte[] digest;
		try {
			// A null key is hashed as the empty string; the catch only covers the digest algorithm
			// or charset being unavailable.
			digest = MessageDigest.getInstance("SHA-256").digest(
					(key == null ? "" : key).getBytes("UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		aesKey = new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "AES");
		macKey = new SecretKeySpec(Arrays.copyOfRange(digest, 16, 32), "HmacSHA256");
	}

	/**
	 * 加密，失败（包括 plain 为 null）返回 ""。
	 */
	public String setEncode(String plain) {
		if (plain == null) {
			return "";
		}
		try {
			byte[] iv = new byte[IV_LEN];
			// A fresh random IV on each call makes two encryptions of the same text differ.
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, aesKey, new IvParameterSpec(iv));
			byte[] body = cipher.doFinal(plain.getBytes("UTF-8"));
			// Example: "abc" pads to one 16-byte block, so out is 16 + 16 + 32 = 64 bytes and the
			// Base64 text is 88 characters.
			byte[] out = new byte[IV_LEN + body.length + MAC_LEN];
			System.arraycopy(iv, 0, out, 0, IV_LEN);
			System.arraycopy(body, 0, out, IV_LEN, body.length);
			// The MAC covers the IV and the ciphertext but not the tag slot itself, hence the
			// length IV_LEN + body.length.
			byte[] mac = mac(out, IV_LEN + body.length);
			System.arraycopy(mac, 0, out, IV_LEN + body.length, MAC_LEN);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 解密，密钥不对、格式错误或为 null 时返回 ""。
	 */
	public String setDecode(String text) {
		if (text == null || text.length() == 0) {
			return "";
		}
		try {
			byte[] in = Base64.decode(text, Base64.NO_WRAP);
			// Anything shorter than an IV, one cipher block and a MAC (64 bytes) cannot be valid.
			if (in.length < IV_LEN + 16 + MAC_LEN) {
				return "";
			}
			int bodyEnd = in.length - MAC_LEN;
			byte[] expected = mac(in, bodyEnd);
			byte[] actual = Arrays.copyOfRange(in, bodyEnd, in.length);
			// The tag is checked before decryption, so a wrong key or a changed byte returns ""
			// without running the cipher.
			if (!MessageDigest.isEqual(expected, actual)) {
				return "";
			}
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, aesKey, new IvParameterSpec(in, 0, IV_LEN));
			byte[] plain = cipher.doFinal(in, IV_LEN, bodyEnd - IV_LEN);
			return new String(plain, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	private byte[] mac(byte[] data, int len) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(macKey);
		mac.update(data, 0, len);
		return mac.doFinal();
	}

}
