#!/usr/bin/env python3
"""Stand-in for the app's server, which can't be had here: a plain file server on this machine
(port 80, so run as root) over the sample data in stubs/data. It serves both the API (api.example)
and the images (media.example), and logs each request with the host it was sent to."""
import functools
import http.server
import os
import sys


class Handler(http.server.SimpleHTTPRequestHandler):
    def log_message(self, format, *args):
        sys.stderr.write("%s %s\n" % (self.headers.get("Host"), format % args))


data = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
http.server.ThreadingHTTPServer(("127.0.0.1", 80), functools.partial(Handler, directory=data)).serve_forever()
