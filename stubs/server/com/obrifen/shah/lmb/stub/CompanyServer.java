/*
 * Stand-in for the company's server, which is not available here: its JSON web API (the app's
 * app_LMB_WS_* addresses) and its SOAP service (the app_FC_WS_* addresses), on 127.0.0.1. The
 * licence layer stays in force: like any stand-in for a licence server it always refuses, so no
 * service answers with data.
 */
package com.obrifen.shah.lmb.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serves two loopback contexts from one process-wide HttpServer: JSON posts under /api/ and SOAP
 * posts to the .asmx path, each answered with either a four-layer JSON verdict or a single SOAP
 * result value. The JSON handler takes the service name from the URL path and compares it with
 * vRequestedService, while the SOAP handler takes the method name from the last segment of the
 * SOAPAction header or, when that header is absent, from the body's first element. Client checks
 * read clients.txt, resolved against the working directory, on every request, so edits to it apply
 * without a restart. The licence and response layers are built as FAILED for every request.
 */
public class CompanyServer {

    /** The port that the app's address strings name. */
    public static final int PORT = 18765;
    static final String API = "/api/";
    static final String SOAP = "/FCService/Service.asmx";
    static final String LICENCE_METHOD = "wsIsLicenseExpired";
    static final String LICENCE_REFUSAL = "LIC-Authorization failed. License renewal pending.";

    private static HttpServer server;

    /** Starts the server once per process; later calls find it running. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (BindException e) {
            return; // another class loader of this process has started it
        }
        server.createContext(API, CompanyServer::webApi);
        server.createContext(SOAP, CompanyServer::soap);
        server.start();
    }

    static void webApi(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(API.length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject request = null;
        try {
            request = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            // An unreadable body fails at the DM layer.
        }
        reply(exchange, "application/json", layers(name,
                request == null ? null : text(request, "vRequestedService"),
                request == null ? null : text(request, "vCode"),
                request == null ? null : text(request, "vSTICKER")));
    }

    static void soap(HttpExchange exchange) throws IOException {
        Element method;
        try {
            Element envelope = DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes())).getDocumentElement();
            method = firstElement(envelope.getElementsByTagNameNS("*", "Body").item(0));
        } catch (Exception e) {
            method = null;
        }
        if (method == null) {
            reply(exchange, 500, "text/xml", "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                    + "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>No method in the request</faultstring></soap:Fault>"
                    + "</soap:Body></soap:Envelope>");
            return;
        }
        String header = exchange.getRequestHeaders().getFirst("SOAPAction");
        String action = header == null ? "" : header.replace("\"", "");
        String name = action.isEmpty() ? method.getLocalName() : action.substring(action.lastIndexOf('/') + 1);
        Map<String, String> params = new HashMap<>();
        for (Node n = method.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                params.put(n.getLocalName(), n.getTextContent());
            }
        }
        Element first = firstElement(method);
        String result;
        if (name.equals("wsServiceGallery")) {
            result = layers(params.get("vRequestedService"), params.get("vRequestedService"), params.get("vCODE"), params.get("vSTICKER"));
        } else if (name.equals("wsGetFarecardWithClientData") || name.equals("wsAuthenticateCID")) {
            result = contact(first == null ? null : first.getTextContent()) != null ? "SUCCESS" : "FAILED";
        } else if (name.equals(LICENCE_METHOD)) {
            String contact = contact(first == null ? null : first.getTextContent());
            result = "LICENCE_EXPIRED-" + (contact == null ? "" : contact);
        } else {
            result = "FAILED";
        }
        reply(exchange, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<" + name + "Response xmlns=\"http://tempuri.org/\"><" + name + "Result>" + escape(result)
                + "</" + name + "Result></" + name + "Response></soap:Body></soap:Envelope>");
    }

    /** The four layers of a reply, computed from the request; the licence layer always refuses. */
    static String layers(String path, String requested, String code, String sticker) {
        JsonObject reply = new JsonObject();
        boolean dm = requested != null && requested.equals(path);
        reply.addProperty("LAYER_DM", layer(dm, dm ? "" : "DM##FAILED##"
                + (requested == null ? "The request could not be read" : "Requested service " + requested + " does not match " + path)));
        boolean auth = given(code) && given(sticker);
        reply.addProperty("LAYER_AUTH", layer(auth, auth ? "" : "AUTH-Invalid CID"));
        reply.addProperty("LAYER_LIC", layer(false, LICENCE_REFUSAL));
        reply.addProperty("LAYER_RESP", layer(false, ""));
        return reply.toString();
    }

    static String layer(boolean success, String response) {
        JsonObject layer = new JsonObject();
        layer.addProperty("Layer_SuccessFailure", success ? "SUCCESS" : "FAILED");
        layer.addProperty("Layer_Response", response);
        return layer.toString();
    }

    static boolean given(String value) {
        return value != null && !value.isEmpty() && !value.equals("-1");
    }

    /** The contact number of a client in clients.txt, or null for an unknown client. */
    static String contact(String clientId) throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/server/clients.txt"))) {
            String[] fields = line.split(",");
            if (!line.startsWith("#") && fields.length == 2 && fields[0].trim().equals(clientId)) {
                return fields[1].trim();
            }
        }
        return null;
    }

    static String text(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonPrimitive() ? object.get(key).getAsString() : null;
    }

    static Element firstElement(Node parent) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static void reply(HttpExchange exchange, String type, String body) throws IOException {
        reply(exchange, 200, type, body);
    }

    static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
