#!/usr/bin/env bash
# Builds the library and runs every test. PostgreSQL (for LSIClassCentreDB) and MariaDB (for GAO)
# are started on 127.0.0.1 in a temporary folder and stopped at the end, also on failure.
set -euo pipefail
cd "$(dirname "$0")"

PGBIN=${PGBIN:-/usr/lib/postgresql/15/bin}
PGPORT=${PGPORT:-55432}
MYPORT=${MYPORT:-53306}
TMP=$(mktemp -d)
chmod 755 "$TMP"
RUN_AS_PG=()
[ "$(id -u)" = 0 ] && RUN_AS_PG=(runuser -u postgres --)

cleanup() {
    if [ -f "$TMP/my/pid" ] && kill "$(cat "$TMP/my/pid")"; then
        for _ in $(seq 150); do [ -f "$TMP/my/pid" ] || break; sleep 0.2; done
    fi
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

if ! command -v mariadbd >/dev/null; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
mkdir -p "$TMP/my"
mariadb-install-db --no-defaults --user="$(id -un)" --datadir="$TMP/my/data" >/dev/null
mariadbd --no-defaults --user="$(id -un)" --datadir="$TMP/my/data" --socket="$TMP/my/sock" \
    --bind-address=127.0.0.1 --port="$MYPORT" --pid-file="$TMP/my/pid" --log-error="$TMP/my/error.log" &
for _ in $(seq 100); do mariadb-admin --no-defaults --socket="$TMP/my/sock" -u root ping >/dev/null 2>&1 && break; sleep 0.2; done
mariadb --no-defaults --socket="$TMP/my/sock" -u root -e "CREATE DATABASE gaotest;
    CREATE USER 'gao'@'127.0.0.1' IDENTIFIED BY 'gao'; GRANT ALL ON gaotest.* TO 'gao'@'127.0.0.1';"
export GAO_DB_URL="jdbc:mariadb://127.0.0.1:$MYPORT/gaotest" GAO_DB_USER=gao GAO_DB_PASSWORD=gao

mvn -B verify
# the example, as the README runs it
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
java -cp "target/classes:$(cat target/classpath.txt)" examples/GaoExample.java "$GAO_DB_URL" gao gao
