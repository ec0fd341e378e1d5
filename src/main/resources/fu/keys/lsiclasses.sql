-- The LSI class table that LSIClassCentreDB.initFromDB reads, ordered by id.
CREATE TABLE lsiclasses (
    id          bigint PRIMARY KEY,
    id_to       bigint NOT NULL,
    level       integer NOT NULL,
    token       varchar(100) NOT NULL,
    description varchar(255)
);
