// Stand-in for VK's API server: answers /method/users.get on 127.0.0.1 from stubs/vk-users.json.
package com.vk.api;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsersGetServer {
    public static void main(String[] args) throws IOException {
        System.out.println("users.get on 127.0.0.1:" + start(8089).getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/method/users.get", exchange -> {
            byte[] body = answer(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String answer(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : String.valueOf(query).split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
        }
        try {
            // Any non-empty token passes; the real API also checks that the token is valid.
            if (params.getOrDefault("access_token", "").isEmpty()) {
                return new JSONObject().put("error", new JSONObject().put("error_code", 5)
                        .put("error_msg", "User authorization failed: no access_token passed.")).toString();
            }
            JSONArray users = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/vk-users.json")), StandardCharsets.UTF_8));
            JSONArray response = new JSONArray();
            for (int i = 0; i < users.length(); i++) {
                // Matches ids exactly against user_ids; fields and other parameters are ignored,
                // so each match is returned whole, in file order.
                if (Arrays.asList(params.getOrDefault("user_ids", "").split(",")).contains(users.getJSONObject(i).getString("id"))) {
                    response.put(users.getJSONObject(i));
                }
            }
            return new JSONObject().put("response", response).toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
