/*
 * The message goes through an identity transformer, which parses it as XML and writes it back
 * indented by two spaces. The header, a line separator and the result then go out as one debug
 * entry. A failure in creating the transformer, parsing or writing falls back to the raw message.
 */
package com.logging.klog.printer;

import com.a.klog.KLog;
import com.a.klog.printer.LogPrinter;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Prints an XML message indented, below the location header; text that is not XML is printed as
 * it is.
 */
public final class StructuredPrinter {
    // LogPrinter's type for Log.d
    private static final int DEBUG = 2;
    private StructuredPrinter() {
    }

    public static void print(String tag, String msg, String headString) {
        String message;
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Sets the indent width, which the standard INDENT flag alone leaves to the processor.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            StringWriter writer = new StringWriter();
            transformer.transform(new StreamSource(new StringReader(msg)), new StreamResult(writer));
            message = writer.toString();
        } catch (Exception e) {
            message = msg;
        }
        LogPrinter.println(DEBUG, tag, headString + KLog.LINE_SEPARATOR + message);
    }
}
