/*
 * Checks that a TLS peer certificate is valid for the host being connected to. verify takes the
 * first peer certificate and hands it to matchesCertificate. Hosts that look like IP addresses are
 * matched exactly, ignoring case, against IP-type subject alternative names. All other hosts go to
 * DNS matching, which compares the lowercased host with each DNS-type alternative name under
 * wildcard rules. Only when the certificate has no DNS names does it parse the subject
 * distinguished name for its first cn value and match against that instead.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public final class DefaultHostnameVerifier implements HostnameVerifier {
  public static final DefaultHostnameVerifier INSTANCE = new DefaultHostnameVerifier();

  /**
   * These are type codes returned by X509Certificate.getSubjectAlternativeNames: 2 is dNSName and
   * 7 is iPAddress.
   */
  private static final int ALT_DNS_NAME = 2;
  private static final int ALT_IPA_NAME = 7;

  /*
   * Quick and dirty pattern to differentiate IP addresses from hostnames.
   *
   * This matches IPv6 addresses as a hex string containing at least one
   * colon, and possibly including dots after the first colon. It matches IPv4
   * addresses as strings containing only decimal digits and dots. This pattern
   * matches strings like "a:.23" and "54" that are neither IP addresses nor
   * hostnames; they will be verified as IP addresses (which is a more strict
   * verification).
   */
  public static final Pattern VERIFY_AS_IP_ADDRESS = Pattern.compile(
      "([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

  @Override
  public boolean verify(String host, SSLSession session) {
    try {
      // The peer's own certificate comes first in the chain. An unverified peer makes this call
      // throw SSLPeerUnverifiedException, a subclass of SSLException, which is treated as no
      // match.
      Certificate[] certificates = session.getPeerCertificates();
      return matchesCertificate(host, (X509Certificate) certificates[0]);
    } catch (SSLException e) {
      return false;
    }
  }

  public boolean matchesCertificate(String host, X509Certificate certificate) {
    return VERIFY_AS_IP_ADDRESS.matcher(host).matches()
        ? matchesSubjectAltIpAddress(host, certificate)
        : matchesSubjectAltDnsName(host, certificate);
  }

  private boolean matchesSubjectAltIpAddress(String ip, X509Certificate certificate) {
    // IP hosts never fall back to the subject cn; only iPAddress alternative names count.
    List<String> altNames = getSubjectAltNames(certificate, ALT_IPA_NAME);
    for (int i = 0, size = altNames.size(); i < size; i++) {
      if (ip.equalsIgnoreCase(altNames.get(i))) {
        return true;
      }
    }
    return false;
  }

  private boolean matchesSubjectAltDnsName(String host, X509Certificate certificate) {
    // Locale.US keeps the lowercasing independent of the device locale, for example the Turkish
    // dotless i.
    String hostLowerCase = host.toLowerCase(Locale.US);
    boolean hasDns = false;
    List<String> altNames = getSubjectAltNames(certificate, ALT_DNS_NAME);
    for (int i = 0, size = altNames.size(); i < size; i++) {
      // This is set as soon as any DNS name exists, so such a certificate never falls back to cn,
      // even when none of its names match.
      hasDns = true;
      if (matchesDomain(hostLowerCase, altNames.get(i))) {
        return true;
      }
    }
    if (!hasDns) {
      X500Principal principal = certificate.getSubjectX500Principal();
      DistinguishedNameParser parser = new DistinguishedNameParser(principal);
      // Find the value of the first "cn" attribute of the subject's distinguished name.
      parser.pos = 0;
      parser.beg = 0;
      parser.end = 0;
      parser.cur = 0;
      // The value readers below write decoded characters back into this array in place, so beg
      // through end always spans the decoded value.
      parser.chars = parser.dn.toCharArray();
      String attributeType = parser.nextAttributeType();
      String cn;
      // Leaving this block with break search keeps the cn just read. Leaving it any other way
      // reaches cn = null.
      search:
      {
        if (attributeType != null) {
          while (true) {
            int pos = parser.pos;
            int length = parser.length;
            // An attribute type at the very end of the DN has no value, so the search ends with no
            // cn.
            if (pos == length) {
              break;
            }
            char first = parser.chars[pos];
            if (first == '"') {
              // Quoted value.
              pos++;
              parser.pos = pos;
              parser.beg = pos;
              parser.end = pos;
              // Copies characters down to end and collapses escapes until the closing quote.
              // Reaching the end of the DN first throws IllegalStateException.
              while (true) {
                int current = parser.pos;
                if (current == parser.length) {
                  throw new IllegalStateException(
                      new StringBuilder("Unexpected end of DN: ").append(parser.dn).toString());
                }
                char[] chars = parser.chars;
                if (chars[current] == '"') {
                  parser.pos = current + 1;
                  // Skips spaces after the closing quote, so pos lands on the separator.
                  while (parser.pos < parser.length && parser.chars[parser.pos] == ' ') {
                    parser.pos++;
                  }
                  cn = new String(parser.chars, parser.beg, parser.end - parser.beg);
                  break;
                }
                if (chars[current] == '\\') {
                  chars[parser.end] = parser.getEscaped();
                } else {
                  chars[parser.end] = chars[current];
                }
                parser.pos++;
                parser.end++;
              }
            } else if (first == '#') {
              // Hex-encoded value.
              if (pos + 4 >= length) {
                throw new IllegalStateException(
                    new StringBuilder("Unexpected end of DN: ").append(parser.dn).toString());
              }
              // beg marks the '#', and the scan runs to a separator, a space or the end of the DN.
              parser.beg = pos;
              parser.pos = pos + 1;
              while (true) {
                int current = parser.pos;
                if (current != parser.length) {
                  char[] chars = parser.chars;
                  if (chars[current] != '+' && chars[current] != ',' && chars[current] != ';') {
                    if (chars[current] == ' ') {
                      parser.end = current;
                      parser.pos = current + 1;
                      while (parser.pos < parser.length && parser.chars[parser.pos] == ' ') {
                        parser.pos++;
                      }
                      break;
                    }
                    // Uppercase hex letters are lowered in place, since 'A' (65) plus 32 gives 'a'
                    // (97).
                    if (chars[current] >= 'A' && chars[current] <= 'F') {
                      chars[current] += 32;
                    }
                    parser.pos = current + 1;
                    continue;
                  }
                }
                parser.end = current;
                break;
              }
              int hexLength = parser.end - parser.beg;
              // The span includes the leading '#', so a valid value has an odd length of at least
              // 5. For example, '#0401' is 5 characters and gives a byteCount of 2.
              if (hexLength < 5 || (hexLength & 1) == 0) {
                throw new IllegalStateException(
                    new StringBuilder("Unexpected end of DN: ").append(parser.dn).toString());
              }
              int byteCount = hexLength / 2;
              byte[] encoded = new byte[byteCount];
              // Starts just after the '#' and moves on two characters for each byte.
              int hexPos = parser.beg + 1;
              for (int i = 0; i < byteCount; i++) {
                encoded[i] = (byte) parser.getByte(hexPos);
                hexPos += 2;
              }
              // The returned value is the hex text itself, starting with '#'.
              cn = new String(parser.chars, parser.beg, hexLength);
            } else if (first != '+' && first != ',' && first != ';') {
              // Unquoted value, possibly with escaped characters.
              parser.beg = pos;
              parser.end = pos;
              while (true) {
                int current = parser.pos;
                if (current >= parser.length) {
                  cn = new String(parser.chars, parser.beg, parser.end - parser.beg);
                  break;
                }
                char[] chars = parser.chars;
                char ch = chars[current];
                // Unescaped characters are copied down to end, and a ';', '+' or ',' ends the
                // value.
                if (ch != ' ') {
                  if (ch != ';') {
                    if (ch == '\\') {
                      chars[parser.end++] = parser.getEscaped();
                      parser.pos++;
                      continue;
                    }
                    if (ch != '+' && ch != ',') {
                      chars[parser.end++] = chars[current];
                      parser.pos = current + 1;
                      continue;
                    }
                  }
                  cn = new String(parser.chars, parser.beg, parser.end - parser.beg);
                  break;
                }
                // Spaces are kept only if more value characters follow them.
                int end = parser.end;
                // cur records where the value ended before this run of spaces, so trailing spaces
                // can be cut off.
                parser.cur = end;
                parser.pos = current + 1;
                parser.end = end + 1;
                chars[end] = ' ';
                while (parser.pos < parser.length && parser.chars[parser.pos] == ' ') {
                  parser.chars[parser.end++] = ' ';
                  parser.pos++;
                }
                int next = parser.pos;
                // Spaces followed by a separator or the end of the DN are trailing and are
                // dropped, e.g. 'ab  ,' gives 'ab'. Otherwise the loop goes on and the spaces stay
                // inside the value.
                if (next == parser.length || parser.chars[next] == ',' || parser.chars[next] == '+'
                    || parser.chars[next] == ';') {
                  cn = new String(parser.chars, parser.beg, parser.cur - parser.beg);
                  break;
                }
              }
            } else {
              // A separator right after the '=' gives an empty value.
              cn = "";
            }
            // Attribute types are compared ignoring case, so 'CN' also ends the search.
            if ("cn".equalsIgnoreCase(attributeType)) {
              break search;
            }
            int current = parser.pos;
            if (current >= parser.length) {
              break;
            }
            char[] chars = parser.chars;
            // Anything other than a separator after a value means the DN is malformed, and it
            // throws.
            if (chars[current] != ',' && chars[current] != ';' && chars[current] != '+') {
              throw new IllegalStateException(
                  new StringBuilder("Malformed DN: ").append(parser.dn).toString());
            }
            parser.pos = current + 1;
            attributeType = parser.nextAttributeType();
            if (attributeType == null) {
              throw new IllegalStateException(
                  new StringBuilder("Malformed DN: ").append(parser.dn).toString());
            }
          }
        }
        // Reached only when the DN ends without a cn attribute.
        cn = null;
      }
      if (cn != null) {
        // The cn value goes through the same wildcard rules as the alternative names.
        return matchesDomain(hostLowerCase, cn);
      }
    }
    return false;
  }

  public final boolean matchesDomain(String domain, String pattern) {
    // Empty or null names, names with a leading dot, and names ending in two dots never match.
    if (domain == null || domain.length() == 0 || domain.startsWith(".") || domain.endsWith("..")
        || pattern == null || pattern.length() == 0 || pattern.startsWith(".")
        || pattern.endsWith("..")) {
      return false;
    }

    // Both names get a trailing dot, so 'example.com' and 'example.com.' compare equal.
    if (!domain.endsWith(".")) {
      domain += '.';
    }

    if (!pattern.endsWith(".")) {
      pattern += '.';
    }

    // Only the pattern is lowercased here; matchesSubjectAltDnsName passes a domain that is
    // already lowercased.
    pattern = pattern.toLowerCase(Locale.US);

    if (!pattern.contains("*")) {
      return domain.equals(pattern);
    }

    // The only wildcard accepted is a single one that forms the whole leftmost label, so
    // 'a*.b.com' and '*.*.com' fail.
    if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
      return false;
    }

    if (domain.length() < pattern.length()) {
      return false;
    }

    // A bare '*' becomes '*.' and would match any single-label name, so it is rejected.
    if ("*.".equals(pattern)) {
      return false;
    }
    String suffix = pattern.substring(1);
    if (!domain.endsWith(suffix)) {
      return false;
    }

    // The wildcard covers only one label. With pattern '*.example.com.', the domain
    // 'a.example.com.' leaves 'a' before the suffix and matches. The domain 'a.b.example.com.'
    // leaves 'a.b', which contains a dot, so it fails.
    int endIndex = domain.length() - suffix.length();
    return endIndex <= 0 || domain.lastIndexOf('.', endIndex - 1) == -1;
  }

  /**
   * Collects the string values of alternative names of the given type. A certificate without the
   * extension, or one whose extension cannot be parsed, gives an empty list.
   */
  public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
    List<String> result = new ArrayList<>();
    try {
      Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
      if (subjectAltNames == null) {
        return Collections.emptyList();
      }
      Iterator<?> it = subjectAltNames.iterator();
      while (it.hasNext()) {
        List<?> altName = (List<?>) it.next();
        // Each entry is a list holding the type code and then the value; entries that are too
        // short or null are skipped.
        if (altName == null || altName.size() < 2) {
          continue;
        }
        Integer altNameType = (Integer) altName.get(0);
        if (altNameType == null || altNameType != type) {
          continue;
        }
        String altNameValue = (String) altName.get(1);
        if (altNameValue == null) {
          continue;
        }
        result.add(altNameValue);
      }
      return result;
    } catch (CertificateParsingException e) {
      return Collections.emptyList();
    }
  }
}
