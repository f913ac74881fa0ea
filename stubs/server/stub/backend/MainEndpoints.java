/*
 * Part of the back-end stand-in (see StubServer): the main screen's tab menu, its promotion, the
 * coupons a user has newly received, and the pictures and pages they point to.
 */
package stub.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

class MainEndpoints {
    private static final String[][] MENU = {
            {"首页", "INDEX"}, {"还款", "REPAY"}, {"商城", "MALL"}, {"我的", "MY"}};

    static void install(final StubServer server) {
        server.on("main/menu", request -> {
            List<Map<String, String>> entries = new ArrayList<>();
            for (String[] tab : MENU) {
                Map<String, String> entry = new LinkedHashMap<>();
                entry.put("menuTitle", tab[0]);
                entry.put("menuType", tab[1]);
                entry.put("iconFrontUrl", server.baseUrl() + "static/" + tab[1].toLowerCase() + "_on.png");
                entry.put("iconBackUrl", server.baseUrl() + "static/" + tab[1].toLowerCase() + ".png");
                entry.put("linkUrl", "MALL".equals(tab[1]) ? server.baseUrl() + "page/mall" : "");
                entries.add(entry);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("menuList", entries);
            return answer;
        });
        server.on("main/activity", request -> {
            Store.Promotion promotion = server.store.promotion;
            Map<String, String> answer = new LinkedHashMap<>();
            answer.put("actStatus", promotion.on ? "1" : "0");
            answer.put("actImage", server.baseUrl() + promotion.image);
            answer.put("actUrl", server.baseUrl() + promotion.page);
            answer.put("needLogin", promotion.needLogin ? "1" : "0");
            return answer;
        });
        server.on("main/couponDiscount", request -> {
            List<Map<String, String>> fresh = new ArrayList<>();
            for (Store.Coupon coupon : request.requireUser().coupons) {
                if (!coupon.reported) {
                    coupon.reported = true;
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("discount_coupon_type", coupon.type);
                    row.put("discount_coupon_value", coupon.value);
                    row.put("discount_coupon_condition", coupon.condition);
                    fresh.add(row);
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("is_discount_coupon", fresh.isEmpty() ? "0" : "1");
            answer.put("discount_coupon_list", fresh);
            return answer;
        });
        server.on("page/mall", request -> new StubServer.Page("商城", "<p>分期商城</p>"));
        server.on("page/promotion", request -> new StubServer.Page("活动", "<p>本期活动</p>"));
        for (String name : new String[]{"promotion", "index", "index_on", "repay", "repay_on", "mall", "mall_on", "my", "my_on"}) {
            final int color = name.endsWith("_on") ? 0x3F7FE0 : 0x999999;
            server.on("static/" + name + ".png", request -> png(color));
        }
    }

    /** A small picture of one colour. */
    static byte[] png(int rgb) {
        try {
            int size = 24;
            byte[] raw = new byte[size * (1 + size * 3)];
            for (int y = 0, i = 0; y < size; y++) {
                raw[i++] = 0;
                for (int x = 0; x < size; x++) {
                    raw[i++] = (byte) (rgb >> 16);
                    raw[i++] = (byte) (rgb >> 8);
                    raw[i++] = (byte) rgb;
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            byte[] buffer = new byte[raw.length + 64];
            byte[] deflated = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream headerData = new DataOutputStream(header);
            headerData.writeInt(size);
            headerData.writeInt(size);
            headerData.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", deflated);
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream stream = new DataOutputStream(out);
        stream.writeInt(data.length);
        byte[] typeBytes = type.getBytes("US-ASCII");
        stream.write(typeBytes);
        stream.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        stream.writeInt((int) crc.getValue());
    }
}
