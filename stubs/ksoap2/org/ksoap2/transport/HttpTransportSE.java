/*
 * Stand-in for the ksoap2 library, which no package registry here serves: only the members that
 * the app calls. Posts a SOAP 1.1 request over HTTP and reads the result out of the reply.
 */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Posts the serialized envelope and stores the text of the reply method element's first child
 * element as the response; faults, a missing method element and parse errors become IOExceptions.
 */
public class HttpTransportSE {

    final String url;
    public String requestDump;
    public String responseDump;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        SoapSerializationEnvelope soap = (SoapSerializationEnvelope) envelope;
        // Real ksoap2 fills both dumps only when its debug flag is set; this stub fills them
        // without one.
        requestDump = soap.toXml();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(requestDump.getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                stream.transferTo(body);
            }
        }
        responseDump = body.toString(StandardCharsets.UTF_8.name());
        Element result;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document reply = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body.toByteArray()));
            Element method = firstChild((Element) reply.getDocumentElement()
                    .getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0));
            if (method == null || "Fault".equals(method.getLocalName())) {
                throw new IOException("SOAP fault (HTTP " + status + "): "
                        + (method == null ? responseDump : method.getTextContent()));
            }
            result = firstChild(method);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Unreadable SOAP reply (HTTP " + status + "): " + responseDump, e);
        }
        // Real ksoap2 stores a SoapPrimitive or SoapObject here, not a String.
        soap.setResponse(result == null ? null : result.getTextContent());
    }

    static Element firstChild(Element parent) {
        if (parent == null) {
            return null;
        }
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }
}
