/*
 * Stand-in for the back end's RSA key: it reads the secrets the app encrypts with the public key
 * in its config. Part of the back-end stand-in (see StubServer).
 */
package stub.backend;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public class Rsa {
    private static final String PRIVATE_KEY = "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgEAAoGBAN50zNoqulz4wsT7ubw7KPpIoXKC8XmBaYzjIOUXSrOZ601FmnIs2TDHzUJOqX3ua2pd1yLog95iF4c0IETGKpw38Kgk60XeSIKP+bjn5rzbVAYQcy5SnOltwXvWORd/JRDr/xOeAtBlmaRZva6cs/IFplX/lPZ2g95fIJAPH5UTAgMBAAECgYAe4cQWfVwF0Brp0bBFK0lTBYY0KW1wWsDWaCmG5Cbgq/t4bLM2Kne0R+h8zgLFkrWivIhDNlgoJSHzCQ95vLDpYKDIExGAaoLhWa2JZ2XdNx1xiC5D4EGugBhHW9K3nUzJIg42CGCSU2gnNzvFGI9WFSe2TnuSO0Uviz8tuX8PkQJBAPkumahsVd2VcKiGZP8HrzenuPQHwDKpjCurtgccMYt3M9BhamIfDBiCloXSzj7AUOccO+IT4GaVaQqaLA2ogm0CQQDkiv+wnpRFtrtV86nCvJhVF9OfGTWNefSXQ+DRlj7PtRxzeze1X3EgKxIfPlMazVfyT+17mfCr1SrdXj0LLcV/AkEA5nHrVzCBpIAtBR3tT1ILAFyTltOIMxJL+KM/n4m6ZDGkcIV2/jGaXRyAGlkftjbjWyjoVKdvM0/gKhb0wNjjbQJBAKLJo1DR07lIbG3PrpbIMRVDcHg9w5hvStpH/iYrh7f5QDe9h7PINNL9+t2ITjekFkXByt2ki/pJT0v4qTCCPM8CQQDNjQqrYQHSst3lvHMQqjEJwKNBq31hclVGlFvwVVvC1eF6sxc57OVV3MpJCiu/G7jEw4RybSyPllFsrhnf9rEV";

    /** The plain text of an encrypted secret; an error answer when it can't be read. */
    public static String decrypt(String encrypted) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new StubServer.ApiError("密码无法解密");
        }
    }
}
