#!/usr/bin/env bash
# Builds the library and runs every test. PostgreSQL (for LSIClassCentreDB) is started on
# 127.0.0.1 in a temporary folder and stopped at the end, also on failure.
set -euo pipefail
cd "$(dirname "$0")"

PGBIN=${PGBIN:-/usr/lib/postgresql/15/bin}
PGPORT=${PGPORT:-55432}
TMP=$(mktemp -d)
chmod 755 "$TMP"
RUN_AS_PG=()
[ "$(id -u)" = 0 ] && RUN_AS_PG=(runuser -u postgres --)

cleanup() {
    [ -f "$TMP/pg/postmaster.pid" ] && "${RUN_AS_PG[@]}" "$PGBIN/pg_ctl" -D "$TMP/pg" -m fast -w stop >/dev/null || true
    rm -rf "$TMP"
}
trap cleanup EXIT

mkdir "$TMP/pg"
[ "$(id -u)" = 0 ] && chown postgres "$TMP/pg"
"${RUN_AS_PG[@]}" "$PGBIN/initdb" -D "$TMP/pg" -U postgres -A trust >/dev/null
"${RUN_AS_PG[@]}" "$PGBIN/pg_ctl" -D "$TMP/pg" -l "$TMP/pg/server.log" -w \
    -o "-c listen_addresses=127.0.0.1 -p $PGPORT -k $TMP/pg" start >/dev/null
psql -q -h 127.0.0.1 -p "$PGPORT" -U postgres -c "CREATE DATABASE lsitest"
psql -q -h 127.0.0.1 -p "$PGPORT" -U postgres -d lsitest -f src/main/resources/fu/keys/lsiclasses.sql
export LSI_DB="127.0.0.1/$PGPORT/postgres/none/lsitest"

mvn -B verify
