/*
 * Turns parser tokens into nodes. a(i) routes each token by kind to a handler, and each handler
 * builds a node and passes it to A() through the private a(node). A start tag adds its element to
 * the inherited l_3 list unless startTag.s() is true. An end tag removes entries from l_3 back to
 * the nearest element with exactly that name. Comment text that begins with ! or ? is parsed as a
 * tag and turned into an o node. The setup override seeds l_3 with k, so later elements always sit
 * above it.
 */
package org.jsoup.c;

import java.io.Reader;

import org.jsoup.nodes.o;

public class n extends m {

    @Override
    f a() {
        return f.b;
    }

    @Override
    protected void a(Reader input, String baseUri, e parser, f trackErrors) {
        // Runs the base setup first, then puts k into l_3 so it sits below every element added
        // later, and sets the xml constant on k.h().
        super.a(input, baseUri, parser, trackErrors);
        l_3.add(k);
        k.h().a(org.jsoup.nodes.f.a_2.a_3.xml);
    }

    @Override
    protected boolean a(i token) {
        // Routes each kind to the overload for its token subtype. EOF adds nothing, and any other
        // kind is passed with a message to org.jsoup.a.e.b. The method returns true in every case.
        switch (token.a) {
            case StartTag:
                a(token.f());
                break;
            case EndTag:
                a(token.h());
                break;
            case Comment:
                a(token.j());
                break;
            case Character:
                a(token.l());
                break;
            case Doctype:
                a(token.d());
                break;
            case EOF:
                break;
            default:
                org.jsoup.a.e.b("Unexpected token type: " + token.a);
        }
        return true;
    }

    private void a(org.jsoup.nodes.l node) {
        // Every node created by the handlers passes through here to whatever A() returns. This
        // method leaves l_3 unchanged.
        A().a(node);
    }

    org.jsoup.nodes.h a(i.f startTag) {
        h tag = h.a(startTag.q(), p);
        org.jsoup.nodes.h element = new org.jsoup.nodes.h(tag, m, p.a(startTag.e_3));
        a(element);
        // When s() is true, the element never enters l_3, so no end tag can remove it, and tag.i()
        // runs only if tag.f() is false. Otherwise the element is added so that a matching end tag
        // can find it later.
        if (startTag.s()) {
            if (!tag.f()) {
                tag.i();
            }
        } else {
            l_3.add(element);
        }
        return element;
    }

    void a(i.b_2 commentToken) {
        org.jsoup.nodes.d comment = new org.jsoup.nodes.d(commentToken.n());
        org.jsoup.nodes.k insert = comment;
        // The text is checked only when commentToken.c is set. The length test below keeps
        // substring(1, length - 1) valid, since one-character text would give an end index of 0,
        // below the start of 1.
        if (commentToken.c) {
            String data = comment.b();

            // data starting with ! or ? is re-parsed as a declaration node
            if (data.length() > 1 && (data.startsWith("!") || data.startsWith("?"))) {
                // Example: the data ?xml version="1.0"? loses its first and last characters and is
                // parsed as <xml version="1.0">. The first child element of that parse gives the
                // name and attributes copied into o, and the boolean is true only for a leading !.
                org.jsoup.nodes.h el = org.jsoup.b_2.a("<" + data.substring(1, data.length() -1) + ">", m, g.c()).a(0);
                o xmlDecl = new o(p.a(el.o()), data.startsWith("!"));
                xmlDecl.n().a(el.n());
                insert = xmlDecl;
            }
        }
        a(insert);
    }

    void a(i.a_2 characterToken) {
        a(new org.jsoup.nodes.n(characterToken.n()));
    }

    void a(i.c_2 d) {
        // The name goes through p.a before the node is built, and d.o() is set on it with a_
        // before the node is appended.
        org.jsoup.nodes.g doctypeNode = new org.jsoup.nodes.g(p.a(d.n()), d.p(), d.q());
        doctypeNode.a_(d.o());
        a(doctypeNode);
    }

    private void a(i.e endTag) {
        String name = endTag.q();
        org.jsoup.nodes.h el;

        // case sensitive end tag matching
        int bottom = l_3.size() - 1;
        el = null;
        // Scans from the last entry to the first, so the element added most recently with that
        // name is the match.
        for (int pos = bottom; pos >= 0; pos--) {
            org.jsoup.nodes.h next = l_3.get(pos);
            if (next.a().equals(name)) {
                el = next;
                break;
            }
        }
        if (el == null)
            return; // not found, skip

        // Removes entries from the end down to and including the match. For example, with l_3
        // holding k, a, b and c and an end tag named b, c and then b are removed, leaving k and a.
        // Elements above the match are dropped without needing their own end tags.
        for (int pos = l_3.size() -1; pos >= 0; pos--) {
            org.jsoup.nodes.h next = l_3.get(pos);
            l_3.remove(pos);
            if (next == el)
                break;
        }
    }
}
